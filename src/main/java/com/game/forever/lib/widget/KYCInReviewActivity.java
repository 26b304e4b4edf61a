/*
 * Shows a localized message that a KYC submission is under review, and finishes when the close
 * button is tapped.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.forever.lib.R;
import com.game.forever.lib.listener.OnForeignMultiClickListener;
import com.game.forever.lib.util.LanguageUtil;

public class KYCInReviewActivity extends Activity {

    TextView in_review_value;
    RelativeLayout kyc_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_kyc_in_rds5t_laayout_review_layout);

        in_review_value = findViewById(R.id.in_review_value);
        // The text is set in code through LanguageUtil rather than taken from the layout, so the
        // shown language follows that utility.
        in_review_value.setText(""+ LanguageUtil.getString(this, R.string.rddkk_ssstring_game_in_review_value_end));

        kyc_close = findViewById(R.id.kyc_close);
        // Close goes through OnForeignMultiClickListener, whose onMultiClick finishes the
        // activity.
        kyc_close.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });
    }
}

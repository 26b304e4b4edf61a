/*
 * Confirmation screen opened by KYCActivity after a successful submit; it sets a localized title
 * and message and finishes when close is tapped.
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

public class KYCSubmitSuccessfullyActivity extends Activity {

    TextView submit_successfully_title;
    TextView submit_successfully_value;
    RelativeLayout kyc_close;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_kyc_submit_rds5t_laayout_successfully_layout);

        submit_successfully_title = findViewById(R.id.submit_successfully_title);
        // Both texts are set in code through LanguageUtil, replacing whatever the layout holds.
        submit_successfully_title.setText(""+LanguageUtil.getString(this, R.string.rddkk_ssstring_game_submit_successfully_title_end));
        submit_successfully_value = findViewById(R.id.submit_successfully_value);
        submit_successfully_value.setText(""+LanguageUtil.getString(this, R.string.rddkk_ssstring_game_submit_successfully_value_end));
        kyc_close = findViewById(R.id.kyc_close);

        // KYCActivity finished itself before opening this screen, so closing here does not lead
        // back to the form.
        kyc_close.setOnClickListener(new OnForeignMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                finish();
            }
        });
    }
}

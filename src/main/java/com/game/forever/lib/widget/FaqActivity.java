/*
 * Opens a screen that only inflates its layout resource, with no state, listeners or requests.
 */
package com.game.forever.lib.widget;

import android.app.Activity;
import android.os.Bundle;

import com.game.forever.lib.R;

public class FaqActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pj_add_cash_rds5t_laayout_layout);
    }
}

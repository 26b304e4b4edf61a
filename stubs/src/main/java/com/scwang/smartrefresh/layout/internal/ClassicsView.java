/* Part of the SmartRefreshLayout 1.x stand-in (not served by any registry here): the row with a
 * spinner and a text that ClassicsHeader and ClassicsFooter show. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassicsView extends LinearLayout {

    /** The text of each step, indexed by SmartRefreshLayout.PULL, RELEASE, BUSY and DONE. */
    private final String[] texts;
    private final ProgressBar progress;
    private final TextView title;

    public ClassicsView(Context context, String[] texts) {
        super(context);
        this.texts = texts;
        setGravity(Gravity.CENTER);
        setPadding(dp(12), dp(12), dp(12), dp(12));
        progress = new ProgressBar(context);
        addView(progress, dp(20), dp(20));
        title = new TextView(context);
        title.setPadding(dp(8), 0, 0, 0);
        addView(title);
        onStep(SmartRefreshLayout.PULL);
    }

    /** Sets the spinner size in dp. */
    protected void setSpinnerSize(float sizeDp) {
        progress.setLayoutParams(new LayoutParams(dp(sizeDp), dp(sizeDp)));
    }

    public View getView() {
        return this;
    }

    public void onStep(int step) {
        title.setText(texts[step]);
        progress.setVisibility(step == SmartRefreshLayout.BUSY ? VISIBLE : GONE);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

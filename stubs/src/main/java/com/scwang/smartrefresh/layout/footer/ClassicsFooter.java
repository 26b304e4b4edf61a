/* Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served by any registry here): a row
 * with a spinner and a text telling the load-more state. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    /** The text of each step, indexed by SmartRefreshLayout.PULL, RELEASE, BUSY and DONE. */
    private static final String[] TEXTS = {"Pull up to load more", "Release to load more", "Loading...", "Load finished"};

    private final ProgressBar progress;
    private final TextView title;

    public ClassicsFooter(Context context) {
        super(context);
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
    public ClassicsFooter setDrawableSize(float sizeDp) {
        progress.setLayoutParams(new LayoutParams(dp(sizeDp), dp(sizeDp)));
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStep(int step) {
        title.setText(TEXTS[step]);
        progress.setVisibility(step == SmartRefreshLayout.BUSY ? VISIBLE : GONE);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

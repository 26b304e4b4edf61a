/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the row that the
 * stand-in ClassicsHeader and ClassicsFooter share, a small spinner next to a state text. */
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class ClassicsView extends LinearLayout {

    private static final float DEFAULT_DRAWABLE_DP = 20f;

    private final ProgressBar progress;
    private final TextView title;

    protected ClassicsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int pad = dp(12);
        setPadding(pad, pad, pad, pad);
        progress = new ProgressBar(context);
        progress.setIndeterminate(true);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(dp(DEFAULT_DRAWABLE_DP), dp(DEFAULT_DRAWABLE_DP)));
        title = new TextView(context);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.leftMargin = dp(8);
        addView(title, titleParams);
    }

    public View getView() {
        return this;
    }

    /** The text the row shows now. */
    public CharSequence getTitleText() {
        return title.getText();
    }

    /** Sets the spinner size in dp. */
    protected void applyDrawableSize(float sizeDp) {
        int px = dp(sizeDp);
        LayoutParams params = (LayoutParams) progress.getLayoutParams();
        params.width = px;
        params.height = px;
        progress.setLayoutParams(params);
    }

    /** Shows the text, with the spinner when busy. */
    protected void show(String text, boolean busy) {
        title.setText(text);
        progress.setVisibility(busy ? VISIBLE : GONE);
    }

    private int dp(float value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}

/* Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (not served by any registry here): a row
 * with a spinner and a text telling the load-more state. */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

public class ClassicsFooter extends ClassicsView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, new String[]{"Pull up to load more", "Release to load more", "Loading...", "Load finished"});
    }

    /** Sets the spinner size in dp. */
    public ClassicsFooter setDrawableSize(float sizeDp) {
        setSpinnerSize(sizeDp);
        return this;
    }
}

/* Stand-in for SmartRefreshLayout 1.x's ClassicsHeader (not served by any registry here): a row
 * with a spinner and a text telling the pull-down state. */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

public class ClassicsHeader extends ClassicsView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, new String[]{"Pull down to refresh", "Release to refresh", "Refreshing...", "Refresh finished"});
    }

    /** Sets the spinner size in dp. */
    public ClassicsHeader setDrawableSize(float sizeDp) {
        setSpinnerSize(sizeDp);
        return this;
    }
}

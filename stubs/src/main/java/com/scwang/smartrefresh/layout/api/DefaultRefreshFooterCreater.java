/* Stand-in for SmartRefreshLayout 1.x's DefaultRefreshFooterCreater (not served by any registry
 * here): makes the footer of every layout that was given none. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshFooterCreater {

    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}

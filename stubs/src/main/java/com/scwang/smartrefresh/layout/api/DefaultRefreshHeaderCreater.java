/* Stand-in for SmartRefreshLayout 1.x's DefaultRefreshHeaderCreater (not served by any registry
 * here): makes the header of every layout that was given none. */
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

public interface DefaultRefreshHeaderCreater {

    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}

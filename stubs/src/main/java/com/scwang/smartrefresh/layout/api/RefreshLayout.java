/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served by any registry here): what
 * listeners get to end a refresh or a load-more. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh after the given milliseconds. */
    void finishRefresh(int delayed);

    /** Ends a running load-more after the given milliseconds. */
    void finishLoadmore(int delayed);
}

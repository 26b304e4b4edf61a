/* Stand-in for SmartRefreshLayout 1.x (not served by any registry here): the states the stand-in
 * layout goes through, passed to its header and footer. */
package com.scwang.smartrefresh.layout.api;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish,
    PullUpToLoad,
    ReleaseToLoad,
    Loading,
    LoadFinish;

    /** States in which the header is shown. */
    public boolean isHeader() {
        return this == PullDownToRefresh || this == ReleaseToRefresh || this == Refreshing || this == RefreshFinish;
    }

    /** States in which the footer is shown. */
    public boolean isFooter() {
        return this == PullUpToLoad || this == ReleaseToLoad || this == Loading || this == LoadFinish;
    }

    /** States from which a new refresh or load may start. */
    public boolean isIdle() {
        return this == None || this == RefreshFinish || this == LoadFinish;
    }
}

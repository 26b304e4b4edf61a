/* Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served by any registry here): the view
 * shown below the content while pulling up and loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Called on every state change of the layout; states that are not the footer's may be ignored. */
    void onStateChanged(RefreshLayout layout, RefreshState state);
}

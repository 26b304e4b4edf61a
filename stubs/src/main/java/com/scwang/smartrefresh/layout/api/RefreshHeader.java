/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served by any registry here): the view
 * shown above the content while pulling down and refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Called on every state change of the layout; states that are not the header's may be ignored. */
    void onStateChanged(RefreshLayout layout, RefreshState state);
}

/* Stand-in for SmartRefreshLayout 1.x's RefreshHeader (not served by any registry here): the view
 * shown above the content while pulling down and refreshing. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {

    View getView();

    /** Shows a step of SmartRefreshLayout: PULL, RELEASE, BUSY or DONE. */
    void onStep(int step);
}

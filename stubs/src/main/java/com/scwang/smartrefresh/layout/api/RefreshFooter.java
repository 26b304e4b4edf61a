/* Stand-in for SmartRefreshLayout 1.x's RefreshFooter (not served by any registry here): the view
 * shown below the content while pulling up and loading more. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshFooter {

    View getView();

    /** Shows a step of SmartRefreshLayout: PULL, RELEASE, BUSY or DONE. */
    void onStep(int step);
}

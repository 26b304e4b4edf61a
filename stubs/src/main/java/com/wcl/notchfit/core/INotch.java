/* Stand-in for notchfit's INotch (not served by any registry here): tells whether the screen of an
 * Activity has a notch (display cutout) and how big it is. */
package com.wcl.notchfit.core;

import android.app.Activity;

public interface INotch {

    boolean isNotchEnable(Activity activity);

    /** {width, height} of the notch in px, or an empty array when it is unknown or absent. */
    int[] getNotchSize(Activity activity);
}

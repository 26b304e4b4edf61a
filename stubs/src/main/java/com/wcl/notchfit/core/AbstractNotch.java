/* Stand-in for notchfit's AbstractNotch (not served by any registry here): picks the Android O
 * way (vendor specific, left to subclasses) or the Android P way (the platform's DisplayCutout)
 * by the running API level. Below O there is no notch support. */
package com.wcl.notchfit.core;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

import java.util.List;

public abstract class AbstractNotch implements INotch {

    @Override
    public boolean isNotchEnable(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return isNotchEnable_P(activity);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return isNotchEnable_O(activity);
        }
        return false;
    }

    @Override
    public int[] getNotchSize(Activity activity) {
        if (activity == null) {
            return new int[0];
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return getNotchSize_P(activity);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getNotchSize_O(activity);
        }
        return new int[0];
    }

    /** Vendor way of finding a notch on Android O. */
    protected abstract boolean isNotchEnable_O(Activity activity);

    /** Vendor way of measuring a notch on Android O. */
    protected abstract int[] getNotchSize_O(Activity activity);

    /** Android P and later: the window's DisplayCutout, once the decor view is attached. */
    protected boolean isNotchEnable_P(Activity activity) {
        return cutout(activity) != null;
    }

    /** Android P and later: {width of the first cutout rectangle, safe inset at the top}. */
    protected int[] getNotchSize_P(Activity activity) {
        DisplayCutout cutout = cutout(activity);
        if (cutout == null) {
            return new int[0];
        }
        List<Rect> rects = cutout.getBoundingRects();
        int width = rects.isEmpty() ? 0 : rects.get(0).width();
        return new int[]{width, cutout.getSafeInsetTop()};
    }

    private static DisplayCutout cutout(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity.getWindow() == null) {
            return null;
        }
        View decor = activity.getWindow().getDecorView();
        WindowInsets insets = decor.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}

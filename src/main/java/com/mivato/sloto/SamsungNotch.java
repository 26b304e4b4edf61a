/*
 * Adds Samsung-specific notch detection and notch size to the notch library's base class for the
 * pre-P methods. The P methods defer to the base class.
 */
package com.mivato.sloto;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowInsets;

import com.wcl.notchfit.core.AbstractNotch;

import java.lang.reflect.InvocationTargetException;

public class SamsungNotch extends AbstractNotch {

    @Override
    protected boolean isNotchEnable_O(Activity activity) {
        try {
            Resources resources = activity.getResources();
            int resourceId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String spec = null;
            if (resourceId > 0) {
                spec = resources.getString(resourceId);
            }
            return spec != null && !TextUtils.isEmpty(spec);
        } catch (Exception e) {
            Log.e("TAG", "getFeature Exception");
            return false;
        }
    }

    @Override
    protected boolean isNotchEnable_P(Activity activity) {
        return super.isNotchEnable_P(activity);
    }

    @Override
    protected int[] getNotchSize_O(Activity activity) {
        int[] points = new int[0];
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {        // 安卓6.0以上
            try {
                Class<?> windowInsets = WindowInsets.class;
                // Because the calls go through reflection, a platform whose WindowInsets lacks
                // getDisplayCutout throws NoSuchMethodException, which is caught and leaves the
                // array empty.
                Object windowInset = windowInsets.getDeclaredMethod("getDisplayCutout").invoke(activity.getWindow().getDecorView().getRootWindowInsets());
                Class<?> displayCutout = windowInset.getClass();
                int safeInsetTop = (int) displayCutout.getDeclaredMethod("getSafeInsetTop").invoke(windowInset);
                // The first entry is always 0 and only the top inset is measured, so a 96-pixel
                // top inset gives {0, 96}.
                points = new int[]{0, safeInsetTop};
            } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return points;
    }

    @Override
    protected int[] getNotchSize_P(Activity activity) {
        return super.getNotchSize_P(activity);
    }
}

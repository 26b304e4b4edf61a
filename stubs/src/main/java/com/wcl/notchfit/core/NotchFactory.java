/* Stand-in for notchfit's NotchFactory (not served by any registry here): hands out the INotch for
 * this device. The stand-in has no vendor-specific notches, so every device gets the one that
 * reads the platform's DisplayCutout (Android P and later) and finds no notch before P. */
package com.wcl.notchfit.core;

import android.app.Activity;

public final class NotchFactory {

    private static final NotchFactory INSTANCE = new NotchFactory();

    private final INotch notch = new AbstractNotch() {
        @Override
        protected boolean isNotchEnable_O(Activity activity) {
            return false;
        }

        @Override
        protected int[] getNotchSize_O(Activity activity) {
            return new int[0];
        }
    };

    private NotchFactory() {
    }

    public static NotchFactory getInstance() {
        return INSTANCE;
    }

    public INotch getNotch() {
        return notch;
    }
}

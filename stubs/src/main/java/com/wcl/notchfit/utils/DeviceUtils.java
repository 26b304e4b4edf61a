/* Stand-in for notchfit's DeviceUtils (not served by any registry here): device facts the notch
 * choice depends on. */
package com.wcl.notchfit.utils;

import android.os.Build;

public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** Build.MANUFACTURER as it is, or "" when unset; never null. */
    public static String getManufacturer() {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}

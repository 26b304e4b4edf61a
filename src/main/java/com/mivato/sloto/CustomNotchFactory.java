/*
 * Chooses and caches the notch handler for this device. Samsung devices get SamsungNotch, and all
 * others get whatever the notch library's own factory returns.
 */
package com.mivato.sloto;

import android.text.TextUtils;

import com.wcl.notchfit.core.INotch;
import com.wcl.notchfit.core.NotchFactory;
import com.wcl.notchfit.utils.DeviceUtils;

public class CustomNotchFactory {
    private static CustomNotchFactory instance;
    private INotch notch;

    private CustomNotchFactory() {
    }

    public static CustomNotchFactory getInstance() {
        if (instance == null) {
            synchronized (CustomNotchFactory.class) {
                instance = new CustomNotchFactory();
            }
        }
        return instance;
    }

    /**
     * The first result is kept in notch, so the manufacturer check runs only once for each
     * instance.
     */
    public INotch getNotch() {
        if (notch != null) {
            return notch;
        }

        String brand = DeviceUtils.getManufacturer();
        // Lower-casing makes "Samsung" and "SAMSUNG" both match.
        brand = brand.toLowerCase();
        if (TextUtils.equals(brand, "samsung")) {
            notch = new SamsungNotch();
        } else {
            // lib库判断
            notch = NotchFactory.getInstance().getNotch();
        }
        return notch;
    }
}

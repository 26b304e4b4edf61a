package com.game.forever.lib.util;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;

import java.util.Locale;

/**
 * String resources in the SDK's language (ReqGGSSUXXURetrofitClientFinal.getLanguage()).
 */
public class LanguageUtil {

    /**
     * With no SDK language set, this is context.getString(resId). A language such as "en" or
     * "pt_BR" picks that locale's resources, whatever the device language.
     */
    public static String getString(Context context, int resId) {
        String language = ReqGGSSUXXURetrofitClientFinal.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return context.getString(resId);
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(language.replace('_', '-')));
        return context.createConfigurationContext(config).getString(resId);
    }
}

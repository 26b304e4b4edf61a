/* Stand-in for uCrop's Configure language holder (the uCrop on this class path has no such class,
 * and no registry here serves one): keeps the language the SDK sets, for whoever reads it. */
package com.yalantis.ucrop;

public final class Configure {

    private static volatile String language;

    private Configure() {
    }

    public static void setLanguage(String value) {
        language = value;
    }

    /** The last language set, or null. */
    public static String getLanguage() {
        return language;
    }
}

/* Stand-in for an obfuscated advertising-id helper bundled with the SDK (not served by any
 * registry here): g.a(context) asks Google Play services for the advertising id and hands it
 * back in the field a. It blocks, so it must not run on the main thread. */
package a.a.a.a.a.c;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

public final class g {

    /** The advertising id; null when Play services has none. */
    public final String a;

    private g(String id) {
        this.a = id;
    }

    public static g a(Context context) throws Exception {
        return new g(AdvertisingIdClient.getAdvertisingIdInfo(context).getId());
    }
}

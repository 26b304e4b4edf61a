/*
 * Checks library helpers against Robolectric's emulated device, with no backend: the common
 * parameter JSON and URL, notch lookup by manufacturer, the log wrappers, random letter strings,
 * error codes and text helpers. Each test first sets the device state a helper reads (secure
 * settings, installed packages, a content provider, the manufacturer) and then checks the helper's
 * output. FacebookAttributionProvider supplies the attribution id that buildCommonJson reports as
 * "fid". The channel value "channel_demo_001" expected in the JSON and URL matches the
 * leo_channel_id read from the data.json asset.
 */
package com.game.forever.lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;

import com.android.cardsdk.sdklib.util.CommonUtils;
import com.game.forever.lib.retrofit.model.ErrorGGSSUXXUCode;
import com.game.forever.lib.util.oops.util.OopsLog;
import com.game.forever.lib.util.oops.util.OopsSdkLog;
import com.game.forever.lib.util.oops.util.OopsTextUtil;
import com.mivato.sloto.CustomNotchFactory;
import com.mivato.sloto.SamsungNotch;
import com.wcl.notchfit.core.INotch;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashSet;
import java.util.Set;

/** Library calls and the rules they rest on; no server needed. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    /**
     * Lowercase hex UUID, 8-4-4-4-12, the form of the advertising-id fallback.
     */
    private static final String UUID_FORM = "[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}";

    /**
     * Gives each test fresh files, removed afterwards, for readFromPath.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The Facebook app's attribution-id provider, as the Facebook app installs it. */
    public static class FacebookAttributionProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // One row in column "aid"; its value comes back from buildCommonJson as "fid".
            MatrixCursor cursor = new MatrixCursor(new String[]{"aid"});
            cursor.addRow(new Object[]{"fb-attribution-42"});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- library calls

    @Test
    public void commonJsonCarriesAppDeviceAndAttributionIds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // This ANDROID_ID comes back as "aid".
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        // Before the package is installed and the provider registered, the attribution id is "".
        assertEquals("", CommonUtils.getFacebookid(app));

        PackageInfo facebookApp = new PackageInfo();
        facebookApp.packageName = "com.facebook.katana";
        facebookApp.applicationInfo = new ApplicationInfo();
        facebookApp.applicationInfo.packageName = "com.facebook.katana";
        shadowOf(app.getPackageManager()).installPackage(facebookApp);
        Robolectric.setupContentProvider(FacebookAttributionProvider.class, "com.facebook.katana.provider.AttributionIdProvider");

        JSONObject json = CommonUtils.buildCommonJson();
        assertEquals(app.getPackageName(), json.getString("pkg"));
        assertEquals("a1b2c3d4e5f60718", json.getString("aid"));
        assertEquals("fb-attribution-42", json.getString("fid"));
        // Play services are absent here, so the advertising id falls back to a fresh UUID.
        assertTrue(json.getString("gaid"), json.getString("gaid").matches(UUID_FORM));
        // Each call makes a fresh UUID, so two calls never match.
        assertNotEquals(CommonUtils.getGaid(app), CommonUtils.getGaid(app));
        assertEquals("channel_demo_001", json.getString("gc"));
        assertEquals("2", json.getString("lsvc"));
    }

    @Test
    public void samsungDevicesGetTheSamsungNotch() {
        // The upper-case manufacturer string still picks the matching notch class.
        ShadowBuild.setManufacturer("SAMSUNG");
        INotch notch = CustomNotchFactory.getInstance().getNotch();
        assertTrue(notch instanceof SamsungNotch);
        // The factory keeps one notch and returns the same instance each time.
        assertSame(notch, CustomNotchFactory.getInstance().getNotch());
        // Android P and later: read from the window's display cutout; this screen has none.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(notch.isNotchEnable(screen));
        assertEquals(0, notch.getNotchSize(screen).length);
    }

    @Test
    public void oopsLogsFormatTheirArguments() {
        OopsLog.i("OopsTest", "user %s level %d", "ann", 3);
        OopsSdkLog.e("OopsSdkTest", new IllegalStateException("boom"));
        // Arguments are formatted like String.format, and an exception is logged as its toString
        // text.
        assertEquals("user ann level 3", ShadowLog.getLogsForTag("OopsTest").get(0).msg);
        assertEquals("java.lang.IllegalStateException: boom", ShadowLog.getLogsForTag("OopsSdkTest").get(0).msg);
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void commonUrlAppendsQueryWithLsvcLast() {
        // With no query "?pkg=" is added; with one, "&pkg=" follows it.
        String plain = CommonUtils.buildCommonUrl("https://h.example/p");
        assertTrue(plain, plain.startsWith("https://h.example/p?pkg=" + RuntimeEnvironment.getApplication().getPackageName() + "&pvc="));
        String joined = CommonUtils.buildCommonUrl("https://h.example/p?x=1");
        assertTrue(joined, joined.startsWith("https://h.example/p?x=1&pkg="));
        for (String url : new String[]{plain, joined}) {
            // Splitting with limit -1 keeps empty pieces, so pieces minus one counts the "?"
            // exactly: one per URL.
            assertEquals(url, 1, url.split("\\?", -1).length - 1);
            assertTrue(url, url.contains("&gc=channel_demo_001&"));
            assertTrue(url, url.endsWith("&lsvc=2"));
        }
    }

    @Test
    public void randomLettersStayWithinBounds() {
        Set<Integer> lengths = new HashSet<>();
        // Over 400 draws, with bounds 4 and 8 every length 4 to 7 appears and never 8, so the
        // upper bound is exclusive.
        for (int i = 0; i < 400; i++) {
            String s = CommonUtils.getRandomStringNoNum(4, 8);
            assertTrue(s, s.matches("[a-zA-Z]{4,7}"));
            lengths.add(s.length());
        }
        assertEquals(Set.of(4, 5, 6, 7), lengths);
        // Equal bounds give exactly that length.
        assertTrue(CommonUtils.getRandomStringNoNum(6, 6).matches("[a-zA-Z]{6}"));
    }

    @Test
    public void errorCodesGivenOrTakenFromName() {
        // Login-invalid and param codes are set explicitly; ERROR_99999's code matches its name.
        assertEquals(10003, ErrorGGSSUXXUCode.ERROR_LOGIN_INVALID.code());
        assertEquals(99998, ErrorGGSSUXXUCode.ERROR_PARAM.code());
        assertEquals(99999, ErrorGGSSUXXUCode.ERROR_99999.code());
        assertEquals("服务器有异常，请稍后重试", ErrorGGSSUXXUCode.ERROR_99999.message());
    }

    @Test
    public void oopsTextConversions() throws Exception {
        assertNull(OopsTextUtil.convertArray(null));
        assertEquals("{}", OopsTextUtil.convertArray(new byte[0]));
        // Bytes print as signed decimals in braces; null stays null and an empty array gives "{}".
        assertEquals("{1,-2}", OopsTextUtil.convertArray(new byte[]{1, -2}));

        // 1024 stays in bytes, so a unit is used only above 1024; 1536 gives "1KB" because the
        // fraction is dropped.
        assertEquals("1024B", OopsTextUtil.parseFileSize(1024));
        assertEquals("1KB", OopsTextUtil.parseFileSize(1536));
        assertEquals("5G", OopsTextUtil.parseFileSize(5L * 1024 * 1024 * 1024));
        // G is the largest unit: 5 × 1024 G prints as "5120G".
        assertEquals("5120G", OopsTextUtil.parseFileSize(5L * 1024 * 1024 * 1024 * 1024));
        // false drops the unit, leaving only the number.
        assertEquals("1", OopsTextUtil.parseFileSize(1536, false));

        assertTrue(OopsTextUtil.isEmpty(null));
        assertTrue(OopsTextUtil.isEmpty(""));
        // Only null and "" count as empty; a space does not.
        assertFalse(OopsTextUtil.isEmpty(" "));

        Context app = RuntimeEnvironment.getApplication();
        String asset = OopsTextUtil.readFromAssets(app, "data.json");
        // Line breaks are stripped from the asset, and a missing asset gives null.
        assertFalse(asset, asset.contains("\n"));
        assertEquals("channel_demo_001", new JSONObject(asset).getString("leo_channel_id"));
        assertNull(OopsTextUtil.readFromAssets(app, "missing.json"));

        File file = tmp.newFile("lines.txt");
        Files.write(file.toPath(), "a\nb\r\nc".getBytes(StandardCharsets.UTF_8));
        // Both "\n" and "\r\n" are removed, joining the lines; a missing file gives null.
        assertEquals("abc", OopsTextUtil.readFromPath(file.getPath()));
        assertNull(OopsTextUtil.readFromPath(new File(tmp.getRoot(), "none").getPath()));
    }
}

package com.game.forever.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.game.forever.lib.base.RecordGameBaeBo;
import com.game.forever.lib.base.WithdrawalDataBo;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;
import com.game.sdk.GameRRS58RRXSConfigure;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Small helpers for the SDK: config file, device ids, sizes, dates, images and list clean-up.
 */
public class AppInfoUtils {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Text of the assets file fileName (plain JSON), or "" when it cannot be read. gameKey is not
     * needed to read it.
     */
    public static String getJson(String fileName, String gameKey, Context context) {
        try {
            return readText(context.getAssets().open(fileName));
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A random id made once per installation and kept in the file GameRRS58RRXSConfigure.uuidFile
     * under the app's files folder, so it stays the same across launches.
     */
    public static String getDeviceInfo(Context context) {
        File file = new File(context.getFilesDir() + GameRRS58RRXSConfigure.uuidFile);
        try {
            if (file.exists()) {
                String id = readText(new FileInputStream(file)).trim();
                if (!id.isEmpty()) {
                    return id;
                }
            }
            String id = UUID.randomUUID().toString();
            writeText(file, id);
            return id;
        } catch (IOException e) {
            e.printStackTrace();
            return UUID.randomUUID().toString();
        }
    }

    /**
     * The Wi-Fi (wlan0) hardware address as "aa:bb:cc:dd:ee:ff", or "" when the device does not
     * expose it.
     */
    public static String getMacAddress(Context context) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] address = ni.getHardwareAddress();
                if ("wlan0".equalsIgnoreCase(ni.getName()) && address != null && address.length > 0) {
                    StringBuilder sb = new StringBuilder();
                    for (byte b : address) {
                        if (sb.length() > 0) {
                            sb.append(':');
                        }
                        sb.append(String.format("%02x", b & 0xff));
                    }
                    return sb.toString();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * dp to whole pixels, rounded: 3dp at density 2 gives 6.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" to epoch milliseconds as text; "" when the date cannot be parsed.
     */
    public static String dateToStamp(String date) {
        try {
            return String.valueOf(new SimpleDateFormat(DATE_FORMAT, Locale.US).parse(date).getTime());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Epoch milliseconds (as text) formatted with pattern; "" when stamp is not a number.
     */
    public static String stampToDateS(String stamp, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).format(new Date(Long.parseLong(stamp)));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * True when the whole value matches regex. A null or empty regex accepts any value.
     */
    public static boolean regexCorrect(String value, String regex) {
        if (TextUtils.isEmpty(regex)) {
            return true;
        }
        return value != null && Pattern.matches(regex, value);
    }

    /**
     * Server tips use ReqGGSSUXXURetrofitClientFinal.tips_separator as a line break: "a$%$#b"
     * becomes "a\nb". null gives "".
     */
    public static String replaceSeparator(String text) {
        if (text == null) {
            return "";
        }
        return text.replace(ReqGGSSUXXURetrofitClientFinal.tips_separator, "\n");
    }

    /**
     * The records without repeats: only the first record of each order id is kept, in order.
     */
    public static List<RecordGameBaeBo> getSingle(List<RecordGameBaeBo> list) {
        List<RecordGameBaeBo> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (RecordGameBaeBo bo : list) {
            if (seen.add(bo.getOrderId())) {
                result.add(bo);
            }
        }
        return result;
    }

    /**
     * The withdrawals without repeats: only the first of each game order number is kept, in
     * order.
     */
    public static List<WithdrawalDataBo> getWithdrawalSingle(List<WithdrawalDataBo> list) {
        List<WithdrawalDataBo> result = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        for (WithdrawalDataBo bo : list) {
            if (seen.add(bo.getGameOrderNum())) {
                result.add(bo);
            }
        }
        return result;
    }

    /**
     * Switches the Activity's resources to the SDK language, so the refresh header and footer
     * texts (read from resources) follow it. Without an SDK language nothing changes.
     */
    public static void initRefreshLayoutLanguage(Activity activity) {
        String language = ReqGGSSUXXURetrofitClientFinal.getLanguage();
        if (TextUtils.isEmpty(language)) {
            return;
        }
        Resources resources = activity.getResources();
        Configuration config = resources.getConfiguration();
        config.setLocale(Locale.forLanguageTag(language.replace('_', '-')));
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    public static void loadFrescoPic(String url, SimpleDraweeView view) {
        view.setImageURI(url);
    }

    public static void picturesImageView(Context context, String url, SimpleDraweeView view) {
        loadFrescoPic(url, view);
    }

    private static String readText(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    /**
     * Reads the stream to its end and closes it.
     */
    static byte[] readBytes(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) != -1) {
                out.write(chunk, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void writeText(File file, String text) throws IOException {
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } finally {
            out.close();
        }
    }
}

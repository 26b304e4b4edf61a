package com.game.forever.lib.util;

import com.game.forever.lib.listener.OnForeignGetMethodListener;
import com.game.forever.lib.listener.OnForeignPostMethodListener;
import com.game.forever.lib.retrofit.ReqGGSSUXXURetrofitClientFinal;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;


/**
 * The SDK's blocking HTTP client (call it off the main thread).
 */
public class HttpurlTools {

    private static final int TIMEOUT_MS = 15000;

    public static void postMethod(String url, String json, OnForeignPostMethodListener listener) {
        Reply reply = exchange("POST", url, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        if (reply.code == 0) {
            listener.onSuccess(reply.text);
        } else {
            listener.onError(reply.code, reply.text);
        }
    }

    public static void doGet(String url, OnForeignGetMethodListener listener) {
        Reply reply = exchange("GET", url, null, null);
        if (reply.code == 0) {
            listener.onSuccess(reply.text);
        } else {
            listener.onError(reply.code, reply.text);
        }
    }

    /**
     * Keys and values are URL-encoded and joined onto url with '?', or with '&' when url already
     * has a query.
     */
    public static void doGet(String url, Map<?, ?> params, OnForeignGetMethodListener listener) {
        StringBuilder sb = new StringBuilder(url);
        char separator = url.contains("?") ? '&' : '?';
        try {
            for (Map.Entry<?, ?> entry : params.entrySet()) {
                sb.append(separator)
                        .append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
        } catch (IOException e) {
            // UTF-8 is always supported.
            throw new IllegalStateException(e);
        }
        doGet(sb.toString(), listener);
    }

    /**
     * Outcome of one request: code 0 with the data text, or the error code with its message.
     */
    static final class Reply {
        final int code;
        final String text;

        Reply(int code, String text) {
            this.code = code;
            this.text = text;
        }
    }

    /**
     * Sends one request (body may be null) with the header "token" and reads the server's
     * envelope {"code":0,"msg":"...","data":...}: code 0 gives the data text (a string as is,
     * an object or array as JSON, "" when absent), another code gives that code with msg, and an
     * I/O or parse failure gives -1 with the exception's message.
     */
    static Reply exchange(String method, String url, String contentType, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setRequestProperty("token", ReqGGSSUXXURetrofitClientFinal.getToken());
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", contentType);
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(body);
                } finally {
                    out.close();
                }
            }
            int status = conn.getResponseCode();
            InputStream in = status < 400 ? conn.getInputStream() : conn.getErrorStream();
            if (in == null) {
                throw new IOException("HTTP " + status);
            }
            // Gson keeps each number's text as sent (500.00 stays 500.00), which org.json would not.
            JsonObject envelope = JsonParser.parseString(new String(AppInfoUtils.readBytes(in), StandardCharsets.UTF_8)).getAsJsonObject();
            int code = envelope.get("code").getAsInt();
            if (code != 0) {
                JsonElement msg = envelope.get("msg");
                return new Reply(code, msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            }
            JsonElement data = envelope.get("data");
            if (data == null || data.isJsonNull()) {
                return new Reply(0, "");
            }
            return new Reply(0, data.isJsonPrimitive() && data.getAsJsonPrimitive().isString() ? data.getAsString() : data.toString());
        } catch (Exception e) {
            return new Reply(-1, e.getMessage() != null ? e.getMessage() : e.toString());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

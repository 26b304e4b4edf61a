/*
 * Builds the whole multipart body in memory, header part, file bytes and closing boundary, then
 * sends it in one HttpurlTools.exchange call and passes the reply to the listener.
 */
package com.game.forever.lib.util;

import com.game.forever.lib.listener.OnForeignUploadListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Blocking multipart/form-data upload of one file (form field "file"); answers its URL.
 */
public class UploadUtil {

    public static void postFile(String url, File file, OnForeignUploadListener listener) {
        // A random boundary without dashes makes a clash with file content unlikely.
        String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            String head = "--" + boundary + "\r\n"
                    + "Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n"
                    + "Content-Type: application/octet-stream\r\n\r\n";
            body.write(head.getBytes(StandardCharsets.UTF_8));
            // The body holds every byte of the file, so memory use grows with file size.
            body.write(AppInfoUtils.readBytes(new FileInputStream(file)));
            body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            listener.onError(-1, e.getMessage() != null ? e.getMessage() : e.toString());
            return;
        }
        HttpurlTools.Reply reply = HttpurlTools.exchange("POST", url,
                "multipart/form-data; boundary=" + boundary, body.toByteArray());
        // A reply code of 0 counts as success; any other code, and read failures as -1, go to
        // onError.
        if (reply.code == 0) {
            listener.onSuccess(reply.text);
        } else {
            listener.onError(reply.code, reply.text);
        }
    }
}

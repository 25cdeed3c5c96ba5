/*
 * Encodes params as a form body, posts it, and buffers the whole response before decoding it as
 * UTF-8. Any failure, including an HTTP error status raised by getInputStream, is rethrown through
 * AppException.network.
 */
package com.common.common.http;

import com.common.common.app.AppException;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 同步表单 POST（旧的 AsyncTask 请求方式使用），返回应答正文
 */
public class HttpUtils {

    private static final String UTF_8 = "UTF-8";

    public static String httpPost(String url, Map<String, String> params) throws AppException {
        HttpURLConnection conn = null;
        try {
            StringBuilder body = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Puts '&' only between pairs. For {a: "1", b: null} the body is "a=1&b=", in
                    // the map's iteration order.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    // A null value is sent as an empty string instead of failing in URLEncoder.
                    body.append(URLEncoder.encode(entry.getKey(), UTF_8)).append('=')
                            .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), UTF_8));
                }
            }
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(body.toString().getBytes(UTF_8));
            // The body is fully written and closed before getInputStream, which sends the request
            // and waits for the reply.
            out.close();
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // Decodes once after all reads, so a multi-byte character split across two reads is
            // not broken.
            return bytes.toString(UTF_8);
        } catch (Exception e) {
            throw AppException.network(e);
        } finally {
            // Runs on success and on failure, so the connection is released in both cases.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}

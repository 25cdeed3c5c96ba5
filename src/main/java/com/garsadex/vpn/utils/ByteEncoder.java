package com.garsadex.vpn.utils;

import android.text.TextUtils;

/**
 * 地址解析: takes the host out of a VPN address such as "https://vpn.example.com:4431/por" or
 * "203.0.113.10:443".
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    /**
     * @return the host without scheme, user info, port or path; "" for an empty address
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        String host = url.trim();
        int scheme = host.indexOf("://");
        if (scheme >= 0) {
            host = host.substring(scheme + 3);
        }
        // Cut path, query and fragment first, so an '@' or ':' inside them is not taken for user
        // info or port.
        for (char end : new char[]{'/', '?', '#'}) {
            int index = host.indexOf(end);
            if (index >= 0) {
                host = host.substring(0, index);
            }
        }
        int at = host.lastIndexOf('@');
        if (at >= 0) {
            host = host.substring(at + 1);
        }
        if (host.startsWith("[")) {
            // IPv6 literal, [::1]:443
            int close = host.indexOf(']');
            return close > 0 ? host.substring(1, close) : host;
        }
        int colon = host.indexOf(':');
        // Only a single colon marks a port; several colons, as in a bare IPv6 address, keep the
        // host whole.
        if (colon >= 0 && colon == host.lastIndexOf(':')) {
            host = host.substring(0, colon);
        }
        return host;
    }
}

// Stand-in for the Yandex mobile ads SDK's reader of a response body as text (the SDK is not served by any registry).
package com.yandex.mobile.ads.network;

import com.yandex.mobile.ads.network.core.NetworkResponse;

import java.nio.charset.Charset;

public final class ResponseBodyParser {
    /** The body in the charset of its Content-Type, UTF-8 by default; null without a body. */
    public static String parseBody(NetworkResponse response) {
        if (response == null || response.data == null) {
            return null;
        }
        String charset = "UTF-8";
        String contentType = response.headers.get("Content-Type");
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.startsWith("charset=")) {
                    charset = part.substring(8);
                }
            }
        }
        try {
            return new String(response.data, Charset.forName(charset));
        } catch (RuntimeException e) {
            return new String(response.data, Charset.forName("UTF-8"));
        }
    }
}

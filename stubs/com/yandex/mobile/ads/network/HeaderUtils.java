// Stand-in for the Yandex mobile ads SDK's readers of response headers (the SDK is not served by any registry).
package com.yandex.mobile.ads.network;

import com.yandex.mobile.ads.HttpHeader;

import java.util.Map;

public final class HeaderUtils {
    private HeaderUtils() {
    }

    public interface ValueParser {
        Object parse(String rawValue);
    }

    public static String getHeader(Map<String, String> headers, HttpHeader header) {
        return headers != null ? headers.get(header.getName()) : null;
    }

    /** 0 when the header is missing or not a number. */
    public static int getIntHeader(Map<String, String> headers, HttpHeader header) {
        String value = getHeader(headers, header);
        if (value == null) {
            return 0;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean getBooleanHeader(Map<String, String> headers, HttpHeader header) {
        return Boolean.parseBoolean(getHeader(headers, header));
    }

    /** null when the header is missing. */
    public static Object getParsedHeader(Map<String, String> headers, HttpHeader header, ValueParser parser) {
        String value = getHeader(headers, header);
        return value != null ? parser.parse(value) : null;
    }
}

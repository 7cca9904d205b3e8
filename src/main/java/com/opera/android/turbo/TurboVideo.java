package com.opera.android.turbo;

/**
 * Video URLs of the local proxy: a proxied URL's path is "/" followed by the original URL.
 */
public final class TurboVideo {
    private TurboVideo() {
    }

    /** The original video URL that a proxy path carries, or null when it carries none. */
    public static String getVideoUrl(String path) {
        if (path == null || !path.startsWith("/")) {
            return null;
        }
        String url = path.substring(1);
        return url.startsWith("http://") || url.startsWith("https://") ? url : null;
    }
}

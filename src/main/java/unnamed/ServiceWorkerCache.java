/*
 * Deletes the service worker CacheStorage directory for a URL's origin inside the app's webview
 * data directory and reports whether it did. The directory name is the SHA-1 hex of scheme, host
 * and port joined by underscores.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

public final class ServiceWorkerCache {

    /**
     * Returns true only if the directory existed and deleteRecursively reported success; it
     * returns false if hashing failed.
     */
    public static boolean isServiceWorkerCached(String url) {
        UiThreads.dispose();
        String cacheFileName = "";
        if (url != null) {
            Uri uri = Uri.parse(url);
            int port = uri.getPort();
            // A missing port (-1) becomes 0, so https with host example.com gives the key
            // https_example.com_0 before hashing.
            if (port == -1) port = 0;
            cacheFileName = sha1Hex(uri.getScheme() + '_' + UrlUtils.getHost(url) + '_' + port);
            if (cacheFileName == null) return false;
        }
        File dir = AppContext.getContext().getDir("webview", Context.MODE_PRIVATE);
        File cacheDir = new File(dir.getPath() + "/Service Worker/CacheStorage/" + cacheFileName);
        return cacheDir.exists() && FileUtils2.deleteRecursively(cacheDir);
    }

    private static String sha1Hex(String utf8String) {
        byte[] b = null;
        String result = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            b = utf8String.getBytes("UTF-8");
            md.update(b);
            byte[] digest = md.digest();

            try (Formatter formatter = new Formatter()) {
                for (byte aDigest : digest) {
                    // Formatter writes negative bytes as unsigned values, so each byte gives two
                    // lowercase hex digits and the 20-byte digest gives 40 characters.
                    formatter.format("%02x", aDigest);
                }
                result = formatter.toString();
            }
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // On failure the result stays null, which the caller turns into false.
            CrashReporter.report(e);
        }
        return result;
    }
}

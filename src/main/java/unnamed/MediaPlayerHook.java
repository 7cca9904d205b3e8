/*
 * Overrides MediaPlayerBridge.setDataSource so media URLs are rewritten by TurboManager. The call
 * is then forwarded as a Uri plus a header map to the hidden MediaPlayer.setDataSource(Context,
 * Uri, Map) on the bridge's own player. installHooks runs at most once, and only for the Chrome
 * engine on an old VM on a device that is not an emulator. The replacement fetches the player
 * through the reflected getLocalPlayer and returns true only when the data-source call succeeds.
 */
package unnamed;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.opera.android.utilities.DalvikInterceptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

class MediaPlayerHook
{
    private MediaPlayerHook() {}

    static boolean installed;

    static Method getLocalPlayerMethod, setDataSourceMethod;

    static void installHooks() {
        if (!FeatureChecks.isChromeEngine()
                || installed || !DeviceInfo.isOldVm() || DalvikInterceptor.isEmulatorDevice())
            return;

        // Set before reflection, so a failed install is not retried.
        installed = true;

        try {
            setDataSourceMethod = MediaPlayer.class.getDeclaredMethod("setDataSource",
                    Context.class, Uri.class, Map.class);
            // This overload of MediaPlayer.setDataSource is not public, so it must be made
            // accessible before the replacement can invoke it.
            setDataSourceMethod.setAccessible(true);

            final Class<?> cl = Class.forName("com.android.org.chromium.media.MediaPlayerBridge");

            Method m = cl.getDeclaredMethod("getLocalPlayer");
            getLocalPlayerMethod = m;
            m.setAccessible(true);

            m = cl.getDeclaredMethod("setDataSource", Context.class,
                    String.class, String.class, boolean.class);
            // A false result from overrideMethod is sent through the sampled crash report.
            if (!DalvikInterceptor.overrideMethod(m, MediaPlayerHook.class.getDeclaredMethod("setDataSource",
                    Context.class, String.class, String.class, boolean.class)))
                CrashReporter.reportSampled(new Exception("overrideMethod failed"), 1);
        }
        catch (final ClassNotFoundException ex) {
            // A missing class or method is reported, and the steps after it are skipped.
            CrashReporter.report(ex);
        }
        catch (final NoSuchMethodException ex2) {
            CrashReporter.report(ex2);
        }
    }

    @SdkExtern
    protected boolean setDataSource(Context context, String url,
            String cookies, boolean hideurl) {
        final String newUrl = TurboManager.rewriteMediaUrl(url);

        final Uri uri = Uri.parse(newUrl != null ? newUrl : url);

        final Map<String, String> headers = new HashMap<>();
        // Headers are added only as needed: the hide-from-log header when hideurl is set, and
        // Cookie only when cookies is neither null nor empty.
        if (hideurl) {
            headers.put("x-hide-urls-from-log", "true");
        }
        if (!TextUtils.isEmpty(cookies)) {
            headers.put("Cookie", cookies);
        }

        try {
            // getLocalPlayer is invoked on the bridge instance to obtain the MediaPlayer it owns.
            final MediaPlayer mp = (MediaPlayer) getLocalPlayerMethod.invoke(this);

            try {
                setDataSourceMethod.invoke(mp, context, uri, headers);
                return true;
            }
            catch (final Exception ex) {}
        }
        catch (final IllegalAccessException | InvocationTargetException ex) {}

        // Reached on any failure to get the player or set its data source.
        return false;
    }
}

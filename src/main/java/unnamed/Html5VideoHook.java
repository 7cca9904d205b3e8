/*
 * Replaces methods of the older WebView's HTML5 video proxy and of the CookieManager, so media and
 * cookie-lookup URLs pass through TurboManager rewriting before the original code runs.
 * installHooks runs once, and only below KitKat. It reads the PLAY and ENTER_FULLSCREEN message
 * codes by reflection, then hooks handleMessage, enterFullScreenVideo if it exists, and whichever
 * getCookie overload the runtime class declares. Each replacement method rewrites its URL and
 * keeps the original when the rewrite returns null. It then passes the call on through the Method
 * that DalvikInterceptor.hookMethod returned and saved in a static field, and drops any reflection
 * failures.
 */
package unnamed;

import android.os.Build;
import android.os.Message;
import android.webkit.CookieManager;

import com.opera.android.utilities.DalvikInterceptor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class Html5VideoHook
{
    private Html5VideoHook() {}

    /**
     * A value of -1 means the constant was not read, so it only matches a message whose what is
     * -1.
     */
    static int fullScreenConstant = -1, playConstant = -1;

    static Method enterFullScreenHook, handleMessageHook, getCookieHook;

    /**
     * This flag is set before any reflection runs, so an install that fails partway is not
     * retried.
     */
    static boolean installed;

    static void installHooks() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                ||  installed)
            return;

        installed = true;

        try {
            final Class<?> cl = Class.forName("android.webkit.HTML5VideoViewProxy");

            Object res = Reflect.getStaticField(cl, "PLAY");
            // The boxed Integer is unboxed, and a missing value becomes -1.
            playConstant = res == null ? -1 : (int) (Integer) res;

            // ENTER_FULLSCREEN is read only from API 17 on, so below that fullScreenConstant stays
            // -1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                res = Reflect.getStaticField(cl, "ENTER_FULLSCREEN");
                fullScreenConstant = res == null ? -1 : (int) (Integer) res;
            }

            Method m = cl.getDeclaredMethod("handleMessage", Message.class);
            handleMessageHook = DalvikInterceptor.hookMethod(m, Html5VideoHook
                    .class.getDeclaredMethod("handleMessage", Message.class));

            // If enterFullScreenVideo is missing, that is tolerated and enterFullScreenHook is
            // left unset.
            try {
                m = cl.getDeclaredMethod("enterFullScreenVideo", int.class, String.class);
                enterFullScreenHook = DalvikInterceptor.hookMethod(m, Html5VideoHook.class
                        .getDeclaredMethod("enterFullScreenVideo", int.class, String.class));
            } catch (NoSuchMethodException ignore) {}

            // The two-argument getCookie is tried first and the one-argument form is the fallback,
            // so only the replacement overload matching the runtime class gets hooked. If neither
            // form exists, the outer catch absorbs the exception.
            try {
                m = CookieManager.getInstance()
                        .getClass().getDeclaredMethod("getCookie", String.class, boolean.class);

                getCookieHook = DalvikInterceptor.hookMethod(m, Html5VideoHook.class
                        .getDeclaredMethod("getCookie", String.class, boolean.class));
            }
            catch (final NoSuchMethodException ex) {
                m = CookieManager.getInstance()
                        .getClass().getDeclaredMethod("getCookie", String.class);

                getCookieHook = DalvikInterceptor.hookMethod(m, Html5VideoHook.class
                        .getDeclaredMethod("getCookie", String.class));
            }

        } catch (final ClassNotFoundException | NoSuchMethodException ex) {
        }
    }

    @SdkExtern
    public void enterFullScreenVideo(int layerId, String url) {
        // A null from rewriteMediaUrl means the URL is left unchanged.
        final String newUrl = TurboManager.rewriteMediaUrl(url);

        try {
            enterFullScreenHook.invoke(this, layerId, newUrl != null ? newUrl : url);
        }
        catch (IllegalAccessException | InvocationTargetException ex) {}
    }

    @SdkExtern
    public String getCookie(String url) {
        final String newUrl = TurboManager.rewriteCookieUrl(url);

        String result = null;

        try {
            result = (String) getCookieHook.invoke(this, newUrl != null ? newUrl : url);
        }
        catch (IllegalAccessException | InvocationTargetException ex) {}

        // Stays null when the reflective call fails.
        return result;
    }

    @SdkExtern
    public String getCookie(String url, boolean privateBrowsing) {
        final String newUrl = TurboManager.rewriteCookieUrl(url);

        String result = null;

        try {
            result = (String) getCookieHook.invoke(this,
                    newUrl != null ? newUrl : url, privateBrowsing);
        }
        catch (IllegalAccessException | InvocationTargetException ex) {}

        return result;
    }

    @SdkExtern
    public void handleMessage(Message msg) {
        // For a PLAY or fullscreen message whose payload is a String URL, the payload is replaced
        // in place with the rewritten URL.
        if ((msg.what == playConstant || msg.what == fullScreenConstant)
                &&  msg.obj instanceof String) {
            final String v = TurboManager.rewriteMediaUrl((String) msg.obj);
            if (v != null)
                msg.obj = v;
        }
        else if (msg.what == fullScreenConstant) {
            // This branch handles a fullscreen message whose payload is an object rather than a
            // String.
            final boolean reflectException;

            // For a fullscreen message with an object, the URL is read back, rewritten and written to mUrl. A
            // null URL is reported as an unexpected type.
            final String url = (String) Reflect.invoke(msg.obj, "getUrl", null, new Object[0]);
            if (url == null) {
                reflectException = false;
                CrashReporter.report(new ReportException(
                        "Unexpected message type in FakeHTML5VideoViewProxy#handleMessage:"
                                + msg.obj.getClass().getName()));
            }
            else {
                final String newUrl = TurboManager.rewriteMediaUrl(url);
                // Reflect.setField returning false counts as a failure and is reported below.
                reflectException = !Reflect.setField(msg.obj, "mUrl", newUrl != null ? newUrl : url);
            }

            if (reflectException)
                CrashReporter.report(new ReportException(
                        "Failed to set url of message obj in FakeHTML5VideoViewProxy:"
                                + msg.obj.getClass().getName()));
        }

        try {
            // The message, possibly with a rewritten payload, is always handed to the original
            // handler.
            handleMessageHook.invoke(this, msg);
        }
        catch (IllegalAccessException | InvocationTargetException ex) {}
    }
}

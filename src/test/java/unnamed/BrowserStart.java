package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Starts the browser activity as the program does once the first-run flow is done: the terms are
 * accepted, the app's start runs to its stage 2, then the launcher activity is set up and the start
 * goes on through its first step. Tests of the browser's jobs start from here and destroy the
 * activity when done.
 */
public final class BrowserStart {
    private BrowserStart() {
    }

    public static ActivityController<MiniActivity> start() throws InterruptedException {
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);
        AppStartup.start();
        AppStartup.startDeferred();
        for (int i = 0; i < 200 && !TaskScheduler.isAvailable(2); i++) {
            idle();
            Thread.sleep(10);
        }
        ActivityController<MiniActivity> controller = Robolectric.buildActivity(MiniActivity.class).setup();
        // The first start step (search engines, history...) runs once the activity is up.
        for (int i = 0; i < 200 && !TaskScheduler.isAvailable(16); i++) {
            idle();
            Thread.sleep(10);
        }
        return controller;
    }

    /**
     * Makes a search engine of the user's own, with no suggestion server, the current one, so that
     * typing in the omnibar asks no outside server; {@link #dropLocalSearchEngine} removes it.
     */
    public static void useLocalSearchEngine() {
        SearchEngineManager.getInstance().addEngine("Local", "http://127.0.0.1:1/find?q=%s", null);
        SearchEngineManager2.getInstance().setCurrentEngine(SearchEngineManager2.getInstance().findEngine("127.0.0.1"));
    }

    public static void dropLocalSearchEngine() {
        SearchEngineManager store = SearchEngineManager.getInstance();
        store.deleteAndSave(store.engines.get(store.engines.size() - 1));
        SearchEngineManager2.getInstance().validateSelection();
    }

    /** The first view under the given one (itself included) that is a text view showing the text. */
    public static View findByText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The view with the id in the windows that the activity's window manager shows (a popup menu
     * shows in a window of its own), in the last of them that has one; null when none has.
     */
    public static View findInWindows(Activity activity, int id) {
        View found = null;
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View window : windows.getViews()) {
            if (window.findViewById(id) != null) {
                found = window.findViewById(id);
            }
        }
        return found;
    }

    /**
     * Drops the named singletons of AppContext, which live as long as the process: Robolectric
     * runs every test in one, where a device starts each app run with none made yet.
     */
    public static void forgetSingletons(String... names) throws ReflectiveOperationException {
        for (String name : names) {
            java.lang.reflect.Field field = AppContext.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A GL that draws nothing (there is no GPU here): its calls answer 0, false or null. */
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[] {GL10.class}, (proxy, method, args) -> {
                Class<?> type = method.getReturnType();
                return type == boolean.class ? Boolean.FALSE : type == int.class ? Integer.valueOf(0)
                        : type == String.class ? "" : null;
            });

    /**
     * Plays the display of the tab gallery's GL view for a while: the view's queued work runs, then
     * frames are drawn 16 ms apart, and what they post to the main thread runs. The first time, the
     * surface gets the view's size (the page renderer's own EGL set-up can't run here).
     */
    public static void galleryFrames(Activity activity, int count, boolean sizeSurface) throws Exception {
        RenderSurfaceView view = (RenderSurfaceView) activity.findViewById(R.id.browser_url_view);
        if (sizeSurface) {
            view.glRenderer.onSurfaceChanged(GL, view.getWidth(), view.getHeight());
        }
        for (int i = 0; i < count; i++) {
            CountDownLatch queued = new CountDownLatch(1);
            view.queueEvent(queued::countDown);
            queued.await(5, TimeUnit.SECONDS);
            view.glRenderer.onDrawFrame(GL);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Types the text into the omnibar's address field and presses Enter. */
    public static void typeInOmnibar(BrowserActivity activity, String text) {
        activity.omniBar.urlField.requestFocus();
        activity.omniBar.urlField.setText(text);
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        activity.omniBar.urlField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
        // The page shows once its view is ready (the web page tells it 200 ms on).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The web view of the page that shows, or null. */
    public static WebView shownWebView(Activity activity) {
        ViewGroup container = (ViewGroup) activity.findViewById(R.id.web_page_container);
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof WebView && child.isShown()) {
                return (WebView) child;
            }
        }
        return null;
    }
}

package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.Window;

import com.opera.android.Dimmer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The colour of the activity's system bar while something covers the page (a dimmer, a full screen
 * video, the cinema screen), and its return to the theme's colour afterwards.
 */
public final class DimmerHelper {
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static final List<Dimmer> attached = new ArrayList<>();
    private static Integer savedColor;
    private static float privateLevel;

    private DimmerHelper() {
    }

    /** The activity whose system bar is coloured. */
    public static void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }

    public static void attach(Dimmer dimmer) {
        if (dimmer == null) {
            return;
        }
        attached.add(dimmer);
        if (activityRef.get() == null && dimmer.getContext() instanceof Activity) {
            setActivity((Activity) dimmer.getContext());
        }
    }

    public static void detach(Dimmer dimmer) {
        attached.remove(dimmer);
    }

    /** The dimmers now attached to a window. */
    public static List<Dimmer> getAttached() {
        return attached;
    }

    /** How far the private theme is in force, 0 (normal) to 1 (private). */
    public static void setPrivateLevel(float level) {
        privateLevel = level;
    }

    public static float getPrivateLevel() {
        return privateLevel;
    }

    public static void show(int color, int duration) {
        setSystemBarColor(color, duration);
    }

    public static void hide() {
        restoreSystemBar();
    }

    public static void apply(int color, int duration) {
        setSystemBarColor(color, duration);
    }

    /** Colours the system bar; the first call keeps the colour that restoreSystemBar() puts back. */
    public static void setSystemBarColor(int color, int duration) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        if (savedColor == null) {
            savedColor = window.getStatusBarColor();
        }
        window.setStatusBarColor(color);
    }

    public static void restoreSystemBar() {
        Window window = getWindow();
        if (window == null || savedColor == null) {
            return;
        }
        window.setStatusBarColor(savedColor);
        savedColor = null;
    }

    private static Window getWindow() {
        Activity activity = activityRef.get();
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return null;
        }
        return activity.getWindow();
    }
}

package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A full-screen ad's view inside its scroll container: shown when the container expands it, told
 * of the touches on it, asked first about the back key, and told to pause, resume or destroy its
 * web content with the activity.
 */
public abstract class InterstitialView extends FrameLayout {
    protected InterstitialView(Context context) {
        super(context);
    }

    public abstract void show();

    public abstract void hide();

    public abstract boolean isHidden();

    public abstract void handleTouch(MotionEvent event);

    /** True when the view used the back key. */
    public abstract boolean onBackPressed();

    public abstract void pauseWebView();

    public abstract void resumeWebView();

    public abstract void destroyWebView();
}

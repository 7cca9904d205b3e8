package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The browser's top toolbar: shows the active tab's load progress, takes the private-mode look,
 * and gives the action bar the layout it shows (the default one or the alternative one).
 */
public class BrowserToolbar extends FrameLayout {
    /** What the active tab's page shows (set from the tab on every tab change). */
    public Object pageState;
    private boolean privateMode;
    private ProgressBar progressBar;

    public BrowserToolbar(Context context) {
        super(context);
    }

    public BrowserToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        progressBar = (ProgressBar) findViewById(R.id.toolbar_progress);
    }

    /** Shows the load progress (0 to 100); the bar hides when nothing loads or the load is done. */
    public final void setProgress(int progress) {
        if (progressBar == null) {
            return;
        }
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress > 0 && progress < 100 ? View.VISIBLE : View.INVISIBLE);
    }

    public final void setPrivateMode(boolean privateMode) {
        if (this.privateMode != privateMode) {
            this.privateMode = privateMode;
            refresh();
        }
    }

    public final boolean isPrivateMode() {
        return privateMode;
    }

    /** Redraws the toolbar for the private mode and the page state. */
    public final void refresh() {
        setBackgroundColor(getResources().getColor(privateMode ? R.color.toolbar_private_background
                : R.color.toolbar_background));
        refreshDrawableState();
        invalidate();
    }

    /** The layout of the action bar's buttons normally. */
    public final int getDefaultLayout() {
        return R.layout.toolbar_default_layout;
    }

    /** The layout of the action bar's buttons when the alternative toolbar layout is on. */
    public final int getAlternativeLayout() {
        return R.layout.toolbar_alternative_layout;
    }
}

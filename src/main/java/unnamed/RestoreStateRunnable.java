/*
 * Runnable that, when run, calls the layout's setState with the state stored in a
 * SocialAppbarLayout.SavedState and false as the second argument, so the restore happens whenever
 * the runnable is executed.
 */
package unnamed;

import com.opera.android.news.social.widget.SocialAppbarLayout;

public final class RestoreStateRunnable implements Runnable {

    private final SocialAppbarLayout layout;
    private final SocialAppbarLayout.SavedState savedState;

    public RestoreStateRunnable(SocialAppbarLayout layout, SocialAppbarLayout.SavedState savedState) {
        this.layout = layout;
        this.savedState = savedState;
    }

    @Override
    public final void run() {
        layout.setState(savedState.state, false);
    }
}

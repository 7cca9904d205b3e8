/*
 * Runs onTimeout once, 1000 ms after construction through UiThreads.postDelayed, unless cancel
 * comes first. fire checks and then sets the cancelled flag, so a later fire or a cancelled action
 * does nothing.
 */
package unnamed;

import com.opera.android.browser.BrowserFragment;

public abstract class DelayedAction2 {
    public Runnable timeoutTask;
    final BrowserFragment fragment;
    private boolean cancelled;
    public TabViewState state;

    public DelayedAction2(BrowserFragment fragment, TabViewState state) {
        this.fragment = fragment;
        this.state = state;
        this.timeoutTask = () -> this.fire();
        UiThreads.postDelayed(timeoutTask, 1000L);
    }

    public abstract void onTimeout();

    public void cancel(boolean execute) {
        UiThreads.cancel(timeoutTask);
        cancelled = true;
    }

    public final void fire() {
        if (!cancelled) {
            cancel(false);
            onTimeout();
        }
    }
}

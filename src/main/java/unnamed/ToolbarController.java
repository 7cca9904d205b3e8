/*
 * Bridges the top toolbar container and a ToolbarCallback. Each setter forwards to the callback if
 * one is set, and most also post a VisibilityState event. setVisible registers the event
 * subscriber, which shows or hides the container while the toolbar is visible. syncState pushes
 * the container's height as the scroll range once both the shown flag and the callback are
 * present, whichever arrives last. setContainer must come before setVisible(false) and before a
 * shown sync, since both use container.
 */
package unnamed;

import com.opera.android.bar.TopToolbarContainer;

public final class ToolbarController implements TopToolbarListener {

    public TopToolbarContainer container;
    protected ToolbarCallback listener;
    private final ToolbarEventSubscriber eventSubscriber = new ToolbarEventSubscriber(this, (byte) 0);
    private boolean shown;

    private void syncState() {
        if (shown && this.listener != null) {
            this.setScrollRange(this.container.toolbarHeight);
        }
    }

    @Override
    public final void setOffset(int offset) {
        if (this.listener != null) {
            this.listener.onSelected(offset);
        }
    }

    @Override
    public final void setContainer(TopToolbarContainer container) {
        this.container = container;
    }

    @Override
    public final void setCallback(ToolbarCallback callback) {
        this.listener = callback;
        this.syncState();
    }

    @Override
    public final void setVisible(boolean visible) {
        if (visible) {
            EventBus.register(eventSubscriber);
        } else {
            EventBus.unregister(eventSubscriber);
            // Hiding also sets the container's toolbar visibility to 4 at once, after the
            // subscriber is gone.
            container.setToolbarVisibility(4);
        }
        this.shown = visible;
        this.syncState();
    }

    @Override
    public final void setVisibleWithDuration(boolean visible, int layoutMode) {
        if (this.listener != null) {
            this.listener.onToggled(visible, layoutMode);
            // The two flags differ per setter: duration (false, true), duration with delay (true,
            // true), height (true, false), animated offset (false, false).
            EventBus.post(new VisibilityState(false, true));
        }
    }

    @Override
    public final void setVisibleWithDurationAndDelay(boolean visible, int layoutMode, int delay) {
        if (this.listener != null) {
            this.listener.onLayoutChanged(visible, layoutMode, delay);
            EventBus.post(new VisibilityState(true, true));
        }
    }

    final void applyVisibility(boolean visible, boolean animated, Direction2 reason) {
        // The reason is passed by ordinal, so reordering Direction2 changes what the container
        // receives.
        this.container.setToolbarShown(visible, animated, reason.ordinal());
    }

    final boolean canAutoHide() {
        // True only when the container is not hidden and either auto reader mode is active or a
        // visible state is pending.
        return !this.container.hidden
                && (AutoReaderModeController.isActive() || this.container.pendingVisible);
    }

    @Override
    public final void setHeight(int height) {
        if (this.listener != null) {
            this.listener.onHeightChanged(height);
            EventBus.post(new VisibilityState(true, false));
        }
    }

    @Override
    public final void setOffsetAnimated(int offset) {
        if (this.listener != null) {
            this.listener.onOffsetChanged(offset);
            EventBus.post(new VisibilityState(false, false));
        }
    }

    @Override
    public final void setScrollRange(int range) {
        if (this.listener != null) {
            this.listener.onScrolled(range);
        }
    }
}

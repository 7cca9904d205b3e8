/*
 * Event-bus subscriber that keeps a CommentToolBar in step with whichever tab is active.
 * Activation always rebinds the bar to the event's tab through CommentToolBar.bindPost. Hidden,
 * shown and selected events rebind only when that tab is still the active one. Removal of an
 * active tab calls updateComment instead of bindPost. The handler keeps no state besides the
 * toolbar it was built with.
 */
package unnamed;

import com.opera.android.bar.CommentToolBar;

public final class CommentToolBarEventHandler {
    final CommentToolBar toolBar;

    private CommentToolBarEventHandler(CommentToolBar toolBar) {
        this.toolBar = toolBar;
    }

    public CommentToolBarEventHandler(CommentToolBar toolBar, byte b) {
        this(toolBar);
    }

    @EventSubscriber
    public final void onTabActivated(TabActivatedEvent event) {
        CommentToolBar.bindPost(toolBar, event.tab);
    }

    @EventSubscriber
    public final void onTabHidden(TabHiddenEvent event) {
        if (event.tab.isActive()) {
            CommentToolBar.bindPost(toolBar, event.tab);
        }
    }

    @EventSubscriber
    public final void onTabShown(TabShownEvent event) {
        if (event.tab.isActive()) {
            CommentToolBar.bindPost(toolBar, event.tab);
        }
    }

    @EventSubscriber
    public final void onTabSelected(TabSelectedEvent event) {
        if (event.tab.isActive()) {
            CommentToolBar.bindPost(toolBar, event.tab);
        }
    }

    @EventSubscriber
    public final void onTabRemoved(TabRemovedEvent event) {
        if (event.tab.isActive()) {
            CommentToolBar.updateComment(toolBar, event.tab);
        }
    }
}

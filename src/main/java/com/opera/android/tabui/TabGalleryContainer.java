/*
 * Hosts the tab gallery as a FrameLayout and acts as its back handler. The first time the gallery
 * becomes visible, build creates the TabGalleryController2 over the GL view and wires it to both
 * toolbars, the bar controller and the event bus. Each showing then posts two runnables in order:
 * the first gets the controller ready, and the second shows the gallery only if the controller is
 * left in state 1. Back presses and the menu key both call menuCallback.cancelPending first and
 * act only when it returns false. When the layout size changes, the scroll position is re-anchored
 * to the current tab.
 */
package com.opera.android.tabui;

import com.opera.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;


import unnamed.ActionMenuBuilder;
import unnamed.AppContext;
import unnamed.BackHandler;
import unnamed.BackHandlerRegistry;
import unnamed.BrowserActivity;
import unnamed.BusChannel;
import unnamed.ClosedTabsStore;
import unnamed.ContainerRegistry;
import unnamed.EventBus;
import unnamed.FocusLastTabTask;
import unnamed.RenderSurfaceView;
import unnamed.ScrollToNextRunnable;
import unnamed.TabCallback;
import unnamed.TabGalleryContainerEventHandler;
import unnamed.TabGalleryContainerHolder;
import unnamed.TabGalleryController;
import unnamed.TabGalleryController2;
import unnamed.TabGalleryMenuListener;
import unnamed.TabGalleryToolbarEventHandler;
import unnamed.TabList;
import unnamed.TabManager2;
import unnamed.ToolBarVisibilityController;
import unnamed.UiThreads;

public class TabGalleryContainer extends FrameLayout implements BackHandler {

    /**
     * Null until the first showing builds it; onLayout checks for null, and the other methods
     * assume it is set.
     */
    public TabGalleryController2 controller;
    public View anchorView;
    /**
     * show sets this, and either the posted runnable or a back press clears it; whichever runs
     * first decides whether the controller gets ready.
     */
    public boolean hidePending;

    private final TabGalleryMenuListener menuCallback = new TabGalleryMenuListener(this, (byte) 0);

    public TabGalleryContainer(final Context context) {
        super(context);
    }

    public TabGalleryContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TabGalleryContainer(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public TabGalleryContainer(final Context context, final AttributeSet attrs, final int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);
    }

    /**
     * Does nothing when cancelPending returns true. Otherwise it builds the menu at anchorView,
     * adds the closed-tabs item only when the store has closed tabs and always adds custom order,
     * then posts a TabGalleryContainerHolder event after showing the menu.
     */
    final void showMenu() {
        if (!menuCallback.cancelPending()) {
            ActionMenuBuilder builder = new ActionMenuBuilder(getContext(), menuCallback, anchorView, Gravity.END | Gravity.BOTTOM);
            if (!ClosedTabsStore.hasNoClosedTabs()) {
                builder.addTextItem(R.string.tabgallery_menu_closed_tabs);
            }
            builder.addTextItem(R.string.tabgallery_menu_custom_order);
            builder.show();
            EventBus.post(new TabGalleryContainerHolder(this, (byte) 0));
        }
    }

    /**
     * Always consumes the back press. When cancelPending returns false, clearing hidePending stops
     * a prepare runnable that is still queued from acting; the gallery then scrolls back to the
     * selected tab and the controller drops its tab callback.
     */
    @Override public final boolean handleBackPress() {
        if (!menuCallback.cancelPending()) {
            menuCallback.cancelPending();
            hidePending = false;
            controller.scrollToSelected();
            controller.setTabCallback((TabCallback) null);
        }
        return true;
    }

    /** The gallery can always be closed. */
    @Override public final boolean canDismiss() {
        return true;
    }

    @Override public final boolean onMenuPressed() {
        showMenu();
        return true;
    }

    /** The gallery starts when it is made visible (BrowserActivity.showPopup). */
    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (changedView == this && visibility == VISIBLE) {
            show();
        }
    }

    /**
     * The controller enters with the thumbnails of the tabs (the tabs hand theirs to it), then
     * takes over the GL view, which the browser fragment shows (the tab gallery is on).
     */
    private void show() {
        if (controller == null) {
            build((BrowserActivity) getContext());
        }
        // Must be set before the runnable below is posted, because that runnable acts only while
        // this is true.
        hidePending = true;
        controller.setTabCallback(AppContext.getTabManager().tabCallback);
        // Both runnables go onto the view's message queue and run in the order they were posted,
        // so the state check in the second sees what the first set.
        post(new TabGalleryContainer$1(this));
        // (A lambda: an anonymous class here would clash with the class TabGalleryContainer$1.)
        post(() -> {
            if (controller.state == 1) {
                TabGalleryController2.showGallery(controller);
            }
        });
    }

    /**
     * Builds the gallery on its first showing: its controller over the tabs and the GL view that
     * draws them, the driver of the browser's bars and of the gallery's two toolbars, and the
     * toolbars themselves.
     */
    private void build(BrowserActivity activity) {
        View root = getRootView();
        TabManager2 tabs = AppContext.getTabManager();
        controller = new TabGalleryController2(tabs, (RenderSurfaceView) root.findViewById(R.id.browser_url_view));
        ToolBarVisibilityController bottomBar = activity.bottomBarController;
        TabGalleryController bars = new TabGalleryController(bottomBar, activity.topToolbar);
        TabGalleryToolbar toolbar = (TabGalleryToolbar) findViewById(R.id.tab_gallery_toolbar);
        TabGalleryModeToolbar modeToolbar = (TabGalleryModeToolbar) findViewById(R.id.tab_gallery_mode_toolbar);
        // All of the bar controller's fields are filled in before it is registered on the bus
        // below.
        bars.tabModel = controller;
        bars.container = this;
        bars.toolbar = toolbar;
        bars.modeToolbar = modeToolbar;
        bars.tabListener = tabs;
        controller.scroller = bars;
        controller.selectionController = modeToolbar;
        modeToolbar.controller = controller;
        modeToolbar.tabCreator = tabs;
        toolbar.controller = controller;
        toolbar.galleryContainer = this;
        toolbar.tabCreator = tabs;
        toolbar.visibilityState = activity.orientationWatcher;
        activity.orientationWatcher.addListener(toolbar.controllerCallback);
        anchorView = findViewById(R.id.synced_tabs_button);
        EventBus.registerSticky(new TabGalleryContainerEventHandler(this, (byte) 0), BusChannel.Main);
        EventBus.registerSticky(new TabGalleryToolbarEventHandler(toolbar, (byte) 0), BusChannel.Main);
        EventBus.registerSticky(bars, BusChannel.Main);
        // Comes last because it reads toolbar.controller, which is assigned above.
        TabGalleryToolbar.updateNewTabButton(toolbar);
    }

    /**
     * Disables and hides the container without removing it, and stops back presses reaching it
     * when a registry exists for its context.
     */
    public static void hideContainer(TabGalleryContainer cont) {
        cont.setEnabled(false);
        cont.setVisibility(INVISIBLE);
        BackHandlerRegistry reg = ContainerRegistry.get(cont.getContext());
        if (reg != null) {
            reg.unregister(cont);
        }
    }

    public static TabGalleryController2 getController(TabGalleryContainer cont) {
        return cont.controller;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Acts only on real size changes, and only once the controller exists and its state is
        // nonzero.
        if (changed && controller != null && controller.state != 0) {
            TabGalleryController2 c = controller;
            // The locks nest renderer first, then touch handler; any new code that takes both must
            // keep that order.
            synchronized (c.view.glRenderer) {
                // The current index is read before layoutChanged, so the new target offset is
                // computed for the same tab under the new layout.
                int i = c.getCurrentIndex();
                c.layoutChanged();
                UiThreads.init();
                synchronized (c.touchHandler) {
                    c.touchHandler.abortAnimation();
                    c.animationController.setTargetOffset(c.getOffsetForIndex(i));
                    c.view.requestRender();
                }
                TabList tabList = c.thumbnailManager;
                tabList.refreshTabs(false);
                tabList.runReadLocked(new FocusLastTabTask(tabList));
                c.updateSelection(true);
            }
            controller.view.postDelayed(new ScrollToNextRunnable(controller), 200);
        }
    }
}

/*
 * Maps the start page tab's lifecycle onto its FeedComponent2 owner's view and controller. onShow
 * and onDeactivate set the owner's selected flag and call onPageShown or onPageHidden. onActivate
 * saves each loaded page's state and the pager's state into a Bundle. onHide either restores that
 * Bundle or, if there is none yet, opens a pending page or advances the owner's queue. onResume
 * scrolls the current page to its first content and onPause stops its scroll.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import java.util.List;

final class StartPageTab extends BasePage {
    final FeedComponent2 owner;
    private final boolean reloadFlag;
    private Parcelable savedState;
    private NewsSource2 pendingPage;
    private String pendingPageId;

    StartPageTab(FeedComponent2 owner, boolean reloadFlag) {
        super(owner);
        this.owner = owner;
        // Copied into the controller's reloadOnShow on every show.
        this.reloadFlag = reloadFlag;
    }

    @Override
    public final View getView() {
        return owner.view;
    }

    /**
     * The stored source and id are used by onHide only while no state has been saved, and nothing
     * here clears them.
     */
    protected final void setPendingPage(NewsSource2 source, String pageId) {
        pendingPage = source;
        pendingPageId = pageId;
        super.refreshTitle();
    }

    @Override
    public final String getKey() {
        return "operaui://startpage";
    }

    @Override
    public final void deselect() {
        super.deselect();
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void onResume() {
        StartPageController controller = owner.controller;
        final StartPageView view = controller.getCurrentPageView();
        if (view != null) {
            // When the scroll completes, the current page's banner listener is cleared.
            view.scrollToFirstContent(new Runnable() {
                @Override
                public void run() {
                    view.setBannerListener(null);
                }
            });
        }
        EventBus.post(new ReservedTypeId());
    }

    @Override
    public final void onPause() {
        StartPageView view = owner.controller.getCurrentPageView();
        if (view != null) {
            view.stopScroll();
        }
    }

    @Override
    public final boolean isBlocked() {
        // True while a news source is selected and feeds are enabled.
        return StartPageController.isStartPageActive();
    }

    @Override
    public final void onShow() {
        owner.isSelected = true;
        owner.controller.onPageShown();
        EventBus.post(new StartpageActivatedEvent((byte) 0));
        // reloadOnShow is set only after onPageShown has run.
        owner.controller.reloadOnShow = reloadFlag;
    }

    @Override
    public final void onHide() {
        StartPageController controller = owner.controller;
        if (savedState == null) {
            // Both the source and the id are needed to open the pending page; otherwise the
            // owner's queue advances.
            if (pendingPage != null && pendingPageId != null) {
                controller.openPageForTab(pendingPage, pendingPageId, true);
            } else {
                owner.advanceQueue();
            }
        } else {
            Parcelable savedState = this.savedState;
            List<ContentSource> items = controller.pageSource.getItems();
            // Each page's sub-bundle is stored under "PAGE" plus its id and holds its view state
            // and scroll position. A page counts as at the top when its saved position was 0.
            // Pages without a view or without a sub-bundle are skipped. The pager's state is
            // restored after the pages, and then the current scroll is posted.
            if (savedState instanceof Bundle) {
                for (ContentSource source : items) {
                    StartPageView page = controller.pagerAdapter.getFragment(source);
                    if (page != null) {
                        Bundle bundle = ((Bundle) savedState).getBundle("PAGE" + source.getId());
                        if (bundle != null) {
                            page.restoreState(bundle.getParcelable("PAGEVIEW"));
                            page.setAtTop(bundle.getInt("SCROLLY") == 0);
                        }
                    }
                }
                controller.pager.onRestoreInstanceState(((Bundle) savedState).getParcelable("VIEWPAGESTATE"));
                if (controller.getCurrentPageView() != null) {
                    controller.scrollTracker.postCurrentScroll();
                }
            }
        }
    }

    @Override
    public final void onActivate() {
        StartPageController controller = owner.controller;
        // Only pages that have a view are saved, and the new Bundle replaces any earlier snapshot.
        Bundle savedState = new Bundle();
        for (ContentSource source : controller.pageSource.getItems()) {
            StartPageView page = controller.pagerAdapter.getFragment(source);
            if (page != null) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("PAGEVIEW", page.saveState());
                bundle.putInt("SCROLLY", page.getScrollY());
                savedState.putBundle("PAGE" + source.getId(), bundle);
            }
        }
        savedState.putParcelable("VIEWPAGESTATE", controller.pager.onSaveInstanceState());
        this.savedState = savedState;
    }

    @Override
    public final void onDeactivate() {
        // The selected flag is cleared before the controller unloads its pages and flushes scroll
        // tracking.
        owner.isSelected = false;
        owner.controller.onPageHidden();
        EventBus.post(new StartpageDeactivatedEvent());
    }

    @Override
    public final String computeTitle() {
        // Returns the owner's title as it stands.
        return owner.title;
    }
}

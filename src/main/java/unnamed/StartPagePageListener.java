/*
 * Reacts to the pager's page changes on behalf of the controller. During a swipe it moves the
 * category bar's indicator. When a page is selected it updates the current index, the category
 * bar, the toolbar and the recent page. When scrolling becomes idle it posts the last selected
 * position.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.opera.android.custom_views.FadingRecyclerView;

final class StartPagePageListener implements ViewPager.OnPageChangeListener {
    final StartPageController controller;
    private int currentPosition;

    StartPagePageListener(StartPageController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // The position is posted only after scrolling ends.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // currentPosition is the last selected page, 0 before any page has been selected.
            EventBus.post(new PositionEvent(currentPosition));
        }
        // Every scroll-state change is also passed on to the current page view.
        StartPageView view = controller.getCurrentPageView();
        if (view != null) {
            view.onScrollStateChanged(state);
        }
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
        FadingRecyclerView recyclerView = controller.cardAdapter.recyclerView;
        // Position is the left page and offset the fraction toward the next page, so position 1
        // with offset 0.5 draws the indicator halfway between categories 1 and 2.
        recyclerView.selectedPosition = position;
        recyclerView.pageOffset = offset;
        recyclerView.invalidate();
    }

    @Override
    public final void onPageSelected(int position) {
        controller.refreshController.updateVisibility();
        currentPosition = position;
        controller.setCurrentIndex(position);
        NewsCategoryBar cardAdapter = controller.cardAdapter;
        // The bar's selection is set before the smooth scroll, and each selection listener is
        // refreshed afterwards.
        cardAdapter.selectedIndex = position;
        cardAdapter.recyclerView.smoothScrollToPosition(cardAdapter.selectedIndex);
        for (Selectable selectable : cardAdapter.selectionListeners) {
            selectable.refreshSelected();
        }
        ToolbarLanguageController refresh = controller.refreshController;
        // The toolbar hides on scroll only on the first page.
        refresh.hideOnScroll = position == 0;
        refresh.updateVisibility();
        // Posts the current page id, which is the empty string when there is none.
        EventBus.post(new TextEvent(controller.getCurrentPageId()));
        controller.updateRecentPage();
    }
}

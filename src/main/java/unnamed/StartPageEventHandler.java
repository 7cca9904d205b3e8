/*
 * Turns start page events from the bus into calls on one StartPageController: category scroll
 * requests, language-region changes and page-open requests. The controller's constructor registers
 * it as sticky on the main channel.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;

final class StartPageEventHandler {
    final StartPageController controller;

    StartPageEventHandler(StartPageController controller) {
        this.controller = controller;
    }

    /** Scrolls the category bar to the requested category unless it is already fully visible. */
    @Subscribe
    public final void onScrollToItemRequest(ScrollToCategoryEvent event) {
        // Ignored while the start page is inactive or the event has no id, and unknown ids do
        // nothing. If positions 2 to 5 are fully visible, index 4 causes no scroll, while index 7
        // smooth-scrolls the bar and adds an idle listener.
        if (controller.active && event.value != null) {
            int i = controller.indexOfPage(event.value);
            if (i != -1) {
                NewsCategoryBar cardAdapter = controller.cardAdapter;
                LinearLayoutManager layoutManager = (LinearLayoutManager) cardAdapter.recyclerView.getLayoutManager();
                boolean visible = layoutManager.findFirstCompletelyVisibleItemPosition() <= i &&
                        i <= layoutManager.findLastCompletelyVisibleItemPosition();
                if (!visible) {
                    cardAdapter.recyclerView.smoothScrollToPosition(i);
                    cardAdapter.recyclerView.addOnScrollListener(new CategoryScrollIdleListener(cardAdapter));
                }
            }
        }
    }

    /** Switches to the top news page and refreshes it when the language region setting changes. */
    @Subscribe
    public final void onRegionChanged(StringPair2 event) {
        // Other keys are ignored. The refresh runs even when there is no "topnews" page to select.
        if ("recommendations_language_region".equals(event.key)) {
            StartPageController startPage = controller;
            int index = startPage.indexOfPage("topnews");
            if (index != -1) {
                startPage.onCategorySelected(index);
            }
            controller.onRefresh();
        }
    }

    @Subscribe
    public final void onOpenPageRequest(NewsSourceChange event) {
        // The event's enabled flag is used as addJumpEntry.
        controller.openPageForTab(event.source, event.key, event.enabled);
    }
}

/*
 * Opens a sport's section page. A click posts a browser request on the EventBus: the cricket page
 * when the item's sport is cricket, and the football page for any other sport.
 */
package unnamed;

import android.view.View;

final class MatchClickListener implements View.OnClickListener {
    private final SectionItem item;

    MatchClickListener(SectionItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        String url = item.sport == Sport.CRICKET
                ? "http://www.sportskeeda.com/cricket"
                : "http://www.sportskeeda.com/football";
        EventBus.post(new BrowserRequestFactory(url, OpenSource.NewsExternal));
    }
}

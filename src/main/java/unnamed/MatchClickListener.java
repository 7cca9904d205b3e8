/*
 * Opens the match page: cricket matches use match.link as the full address, other sports append it
 * to the live-football base address. The request is tagged NewsExternal, posted, and then the
 * owner's provider shows its promo.
 */
package unnamed;

import android.view.View;

final class MatchClickListener implements View.OnClickListener {
    final MatchViewHolder owner;
    final MatchItem item;

    MatchClickListener(MatchViewHolder owner, MatchItem s) {
        this.owner = owner;
        this.item = s;
    }

    @Override
    public final void onClick(View view) {
        String url = item.match.sport == Sport.CRICKET ? item.match.link : "http://www.sportskeeda.com/live-football-score/" + item.match.link;
        BrowserRequest request = BrowserRequestFactory.create(url);
        request.source = OpenSource.NewsExternal;
        EventBus.post(request.build());
        owner.provider.showPromo();
    }
}

/*
 * Opens the live football score page for the match by appending match.link to a fixed base
 * address. It tags the request as NewsExternal, posts it, then asks the owner's provider to show
 * its promo.
 */
package unnamed;

import android.view.View;

final class LiveScoreClickListener implements View.OnClickListener {
    final NewsViewHolder owner;
    final MatchItem item;

    LiveScoreClickListener(NewsViewHolder owner, MatchItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        String url = "http://www.sportskeeda.com/live-football-score/" + item.match.link;
        BrowserRequest request = BrowserRequestFactory.create(url);
        request.source = OpenSource.NewsExternal;
        EventBus.post(request.build());
        owner.provider.showPromo();
    }
}

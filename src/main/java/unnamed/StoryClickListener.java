/*
 * Opens the given address as a NewsExternal browser request, then asks the owner's provider to
 * show its promo.
 */
package unnamed;

import android.view.View;

final class StoryClickListener implements View.OnClickListener {
    final StoryViewHolder owner;
    final String url;

    StoryClickListener(StoryViewHolder owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onClick(View view) {
        BrowserRequest request = BrowserRequestFactory.create(url);
        request.source = OpenSource.NewsExternal;
        EventBus.post(request.build());
        owner.provider.showPromo();
    }
}

package unnamed;

import android.view.View;

final class SectionMatchClickListener implements View.OnClickListener {
    private final SectionItem item;

    SectionMatchClickListener(SectionItem item) {
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Cricket opens the cricket page, and every other sport opens the football page.
        String url = item.sport == Sport.CRICKET
                ? "http://www.sportskeeda.com/cricket"
                : "http://www.sportskeeda.com/football";
        // The page is requested on the event bus as an external news open.
        BrowserRequest request = BrowserRequestFactory.create(url);
        request.source = OpenSource.NewsExternal;
        EventBus.post(request.build());
    }
}

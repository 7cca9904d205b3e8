package unnamed;

import android.text.TextUtils;

/**
 * Applies page actions to the current tab of the owning view.
 */
final class ReaderModeActions implements ReaderModeListener {
    final ReaderModeView owner;

    ReaderModeActions(ReaderModeView readerModeView) {
        owner = readerModeView;
    }

    @Override
    public final void onTapToFullArticle() {
        Tab currentTab = owner.webUiListener.getTab();
        // Only reader-mode tabs request the full article. The URL event is posted only when the
        // URL is non-empty.
        if (currentTab != null && currentTab.isReaderMode()) {
            currentTab.requestFullArticle();
            String fullArticleUrl = currentTab.getFullArticleUrl();
            if (!TextUtils.isEmpty(fullArticleUrl)) {
                EventBus.post(new NamedValue(fullArticleUrl));
            }
        }
    }

    @Override
    public final void onPreloadChanged(boolean persist) {
        // Ignored after destroy, while the page is not interactive (during a tab switch) or with no current tab, since the flag would
        // land on the wrong tab.
        if (!owner.destroyed && owner.webUiListener != null && owner.webUiListener.isInteractive() && owner.webUiListener.getTab() != null) {
            owner.webUiListener.getTab().setPreloadEnabled(persist);
        }
    }

    @Override
    public final void onSeeAll() {
        // Posts an event carrying the current tab.
        EventBus.post(new ContentHolder(owner.webUiListener.getTab()));
    }
}

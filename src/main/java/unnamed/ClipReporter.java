package unnamed;

import android.text.TextUtils;

/**
 * Feed list for a cinema screen: it loads the cinema's pages of clips, with a key derived from how
 * the screen was opened.
 */
final class ClipReporter extends FeedItemList {
    final CinemaFragment owner;
    private final String source;

    public ClipReporter(CinemaFragment cinemaFragment, String trackingSource) {
        super();
        this.owner = cinemaFragment;
        this.source = trackingSource;
    }

    /** The clip requests of the news feed backend. */
    private static ClipMessageHandler clips() {
        return AppContext.getFeedHolder().getController().clipMessageHandler;
    }

    /**
     * Builds the report key from the owner's entry type; any type other than push or news bar
     * yields an empty key.
     */
    private String buildReportKey() {
        if (this.owner.sourceType.equals(TransitionType.PUSH)) {
            return "PUSH_" + this.source;
        }
        if (this.owner.sourceType.equals(TransitionType.NEWS_BAR)) {
            // A non-empty title from the news bar takes precedence over the generated key.
            return TextUtils.isEmpty(this.owner.sourceTitle) ? "NEWS_BAR_" + this.source : this.owner.sourceTitle;
        }
        return "";
    }

    @Override
    public final void applyUpdate(FeedItem<PageInfo2> item, DataCallback callback) {
        // Only type 3 items, the paging markers that carry PageInfo2, trigger a follow-up report.
        if (item.getType() == 3) {
            PageInfo2 pageInfo = item.data;
            clips().sendMessageWithFlag(this.source, pageInfo, false, this.buildReportKey(), this.owner.createCallback(callback));
        }
    }

    @Override
    public final void refresh(DataCallback callback) {
        // The initial load passes no page info and marks itself as the first page; the reply is
        // wrapped so a header item gets prepended.
        clips().sendMessageWithFlag(this.source, null, true, this.buildReportKey(), this.owner.createCallback(new ReporterCallback(this, callback)));
    }
}

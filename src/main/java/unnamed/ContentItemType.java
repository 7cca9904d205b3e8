package unnamed;

/**
 * A video card of the news lists, as the list factories, holders and controllers name it: a
 * {@link VideoFeedItem} whose view types they match under their own names, whose click can be
 * taken over by overriding {@link #onItemClicked()}, and which plays and stops on request.
 */
public class ContentItemType extends VideoFeedItem {
    /** The standard card. */
    public static final int VIDEO = TYPE_STANDARD;
    public static final int VIEW_TYPE = TYPE_STANDARD;
    public static final int TYPE_VIDEO_CARD = TYPE_STANDARD;
    public static final int VIEW_TYPE_DEFAULT = TYPE_STANDARD;
    public static final int VIEW_TYPE_REGULAR = TYPE_STANDARD;
    public static final int TYPE_VIDEO = TYPE_STANDARD;
    /** The compact card (rank 0). */
    public static final int COMPACT_VIDEO = TYPE_COMPACT;
    public static final int PLAIN_VIEW_TYPE = TYPE_COMPACT;
    public static final int TYPE_VIDEO_CARD_SMALL = TYPE_COMPACT;
    public static final int VIEW_TYPE_COMPACT = TYPE_COMPACT;
    public static final int VIEW_TYPE_ALTERNATE = TYPE_COMPACT;
    public static final int TYPE_VIDEO_SHOW_COMPACT = TYPE_COMPACT;
    public static final int TYPE_IMAGE = TYPE_COMPACT;
    /** The large card shown in landscape. */
    public static final int LARGE_VIDEO = TYPE_PORTRAIT;
    public static final int CAROUSEL_VIEW_TYPE = TYPE_PORTRAIT;
    public static final int TYPE_VIDEO_CARD_LARGE = TYPE_PORTRAIT;
    public static final int VIEW_TYPE_EXPANDED = TYPE_PORTRAIT;
    public static final int VIEW_TYPE_EXTENDED = TYPE_PORTRAIT;
    public static final int TYPE_VIDEO_SHOW = TYPE_PORTRAIT;
    public static final int TYPE_ARTICLE = TYPE_PORTRAIT;

    public ContentItemType(NewsFeedController actionHandler, MultiUrlNewsItem item, CardStyle visibilityRule,
            PlayerController playbackManager, ScrollTaskScheduler playbackHelper, ItemOwner owner,
            PageSource pageSource, boolean inlineEnabled) {
        super(actionHandler, item, visibilityRule, playbackManager, playbackHelper, owner, pageSource,
                inlineEnabled);
    }

    /** True for the cards of the video theater. */
    public boolean isTheater() {
        return false;
    }

    /** A tap on the card: by default what a tap on any video card does. */
    public void onItemClicked() {
        super.markRead();
    }

    @Override
    public void markRead() {
        onItemClicked();
    }

    /** Plays the video in the card; a muted start is not counted as the user's click. */
    public void play(boolean muted) {
        attachVideo(!muted);
    }

    public void stop() {
        releaseVideo();
    }
}

package unnamed;

import android.view.View;

/**
 * The holder of a video card in the news lists: an {@link InlineVideoCardHolder} that the list factories
 * build with one more layout flag, and that binds its reaction bar, when a subclass gives it one,
 * to the card it shows.
 */
public class VideoViewHolder extends InlineVideoCardHolder {
    /** The reaction bar under the video, or null when the layout has none. */
    protected FeedbackBar feedbackBar;
    /** Whether the card is laid out with its footer row; the factories pick it per view type. */
    protected final boolean withFooter;

    public VideoViewHolder(View layout, PlayerListener playerListener, AnimatedViewGroups selectionListener,
            FeedCardActions contentBlocker, CardClickListener2 itemTracker, boolean autoPlay, boolean mute,
            boolean isCompact, boolean showDisplaySettingButton, boolean withFooter) {
        super(layout, playerListener, selectionListener, contentBlocker, itemTracker, autoPlay, mute, isCompact,
                showDisplaySettingButton);
        this.withFooter = withFooter;
    }

    @Override
    public void bind(AdapterItem item) {
        super.bind(item);
        if (feedbackBar != null) {
            feedbackBar.bind(cardListener, (FeedItem2) card);
        }
    }

    @Override
    public void onUnbind() {
        if (feedbackBar != null) {
            feedbackBar.reset();
        }
        super.onUnbind();
    }
}

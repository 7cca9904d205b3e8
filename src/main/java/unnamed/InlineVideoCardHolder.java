/*
 * A recommendation card holder that hosts an inline video. Because a card records which holder's
 * container it is using, onAttach claims the card's video container and selection callback,
 * onDetach releases them unless the video is active, and onUnbind always releases them. bind sizes
 * the container, observes the card's visibility percent and fills duration and thumbnail. With
 * autoplay on, full visibility schedules playbackCallback on the card's playback helper, which
 * plays the card when run. selectionCallback mirrors the player's active state into active and
 * recyclability, and an optional AnimatedViewGroups tracks which video is selected.
 */
package unnamed;

import android.graphics.Point;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.recommendations.views.NewsVideoContainerView;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.text.NumberFormat;

/**
 * Card view holder with an embedded video player.
 */
class InlineVideoCardHolder extends RecommendationCardHolder {

    protected final NewsVideoContainerView videoContainer;

    private PlayerListener playerCallback;
    private final NumberFormat numberFormat;
    /**
     * Last visibility passed to updateVisibility; only a change schedules or cancels playback.
     */
    private boolean visible;
    /**
     * Mirrors the player's active state via selectionCallback; while true the holder is not
     * recyclable and onDetach keeps the video.
     */
    boolean active;
    /**
     * view_count_format with %1$d turned into %1$s, so the placeholder takes a string instead of
     * an integer.
     */
    private final String viewCountFormat;
    private TextView durationView;
    private final ImageView thumbnailView;
    private final boolean autoPlay;
    private final boolean isCompact;
    AnimatedViewGroups selectionTracker;
    protected BaseCardCollection cardListener;
    /**
     * Passed to play when the scheduled task runs.
     */
    final boolean startMuted;
    /**
     * True from the claim in onAttach until releaseVideo; keeps both from running twice.
     */
    private boolean bound;

    /**
     * Scheduled when the card becomes fully visible. Its priority is the current top edge of the
     * holder's visible rect, recomputed on each query; it has no deadline and never reports itself
     * finished.
     */
    private final ScheduledTask playbackCallback = new ScheduledTask() {
        @Override
        public final long getPriority() {
            InlineVideoCardHolder.this.getVisibleRect(scratchRect);
            return scratchRect.top;
        }

        @Override
        public final long getDeadline() {
            return Long.MAX_VALUE;
        }

        @Override
        public final boolean isFinished() {
            return false;
        }

        @Override
        public final void run() {
            if (!active) {
                ((ContentItemType) InlineVideoCardHolder.this.card).play(startMuted);
            }
        }

        @Override
        public final void start() {
            if (selectionTracker != null) {
                AnimatedViewGroups tracker = selectionTracker;
                String videoId = getVideoId();
                // Moves the selection to this video: the old entry is deselected first so only one
                // item shows as selected at a time.
                // A selected video's dimming overlay is faded out; the others keep theirs.
                if (!videoId.equals(tracker.currentKey)) {
                    if (tracker.currentKey != null) {
                        String previousId = tracker.currentKey;
                        tracker.statesByKey.get(previousId).setShown(false);
                    }
                    tracker.currentKey = videoId;
                    AlphaVisibilityAnimator video = tracker.statesByKey.get(videoId);
                    if (video != null) {
                        video.setShown(true);
                    }
                }
            }
        }

        @Override
        public final void stop() {}
    };

    private final ConfigurationChangeListener stopCallback = new ConfigurationChangeListener() {
        @Override
        public final void onTriggered() {
            ((ContentItemType) InlineVideoCardHolder.this.card).stop();
        }
    };
    private final ValueConsumer<Boolean> selectionCallback = new ValueConsumer() {
        @Override
        public final void accept(Object o) {
            // The local active shadows the field, hence the qualified
            // InlineVideoCardHolder.this.active below.
            Boolean active = (Boolean)o;
            if (active != InlineVideoCardHolder.this.active) {
                InlineVideoCardHolder.this.active = active;
                // RecyclerView will not recycle this holder while its player is active.
                setIsRecyclable(!InlineVideoCardHolder.this.active);
                if (selectionTracker != null) {
                    AnimatedViewGroups tracker = selectionTracker;
                    String videoId = getVideoId();
                    boolean playing = active;
                    // Only the selected video's playing flag follows the player; other tracked
                    // items are left alone.
                    // A playing video's controls hide by themselves.
                    if (videoId.equals(tracker.currentKey)) {
                        tracker.statesByKey.get(videoId).setAutoHide(playing);
                    }
                }
            }
        }
    };
    /**
     * Full visibility means 100 percent or more; anything less counts as not visible.
     */
    private final PercentListener progressListener = new PercentListener() {
        @Override
        public final void onPercentChanged(AdapterItem item, int value) {
            updateVisibility(value >= 100);
        }
    };


    public InlineVideoCardHolder(View layout, PlayerListener playerListener,
                            AnimatedViewGroups selectionListener,
                            FeedCardActions contentBlocker,
                            CardClickListener2 itemTracker,
                            boolean autoPlay, boolean mute, boolean isCompact, boolean showDisplaySettingButton) {
        super(layout, contentBlocker, itemTracker, true);

        playerCallback = playerListener;
        selectionTracker = selectionListener;

        durationView = (TextView) layout.findViewById(R.id.duration);
        videoContainer = (NewsVideoContainerView) layout.findViewById(R.id.video_container);
        if (!showDisplaySettingButton) {
            videoContainer.controlsEnabled = false;
            View settingsButton = videoContainer.getContentView().findViewById(R.id.display_settings_button);
            if (settingsButton != null) {
                settingsButton.setVisibility(View.GONE);
            }
        }

        this.autoPlay = autoPlay;
        startMuted = mute;
        this.isCompact = isCompact;

        numberFormat = NumberFormat.getInstance();
        viewCountFormat = layout.getContext().getResources().getString(R.string.view_count_format)
                .replace("%1$d", "%1$s");

        thumbnailView = (ImageView) layout.findViewById(R.id.thumbnail);
    }

    /**
     * Acts only with autoplay and only on a change; a card that is not attached still records the
     * new state but schedules nothing.
     */
    private void updateVisibility(boolean nowVisible) {
        if (!autoPlay || visible == nowVisible) {
            return;
        }
        visible = nowVisible;
        ContentItemType card = ((ContentItemType) this.card);
        if (!card.isAttached()) {
            return;
        }
        if (visible) {
            ScheduledTask task = playbackCallback;
            // The card holds at most one pending request: a different pending task is removed from
            // the helper before this one is added, and if this task is already pending nothing
            // changes.
            if (card.pendingRequest != null) {
                if (card.pendingRequest == task) {
                    return;
                }
                card.playbackHelper.removeTask(card.pendingRequest);
            }
            card.pendingRequest = task;
            card.playbackHelper.addTask(card.pendingRequest);
        } else {
            // Leaving full view cancels whatever task the card has scheduled.
            card.cancelScheduledTask();
        }
    }

    /**
     * The card is only detached from this holder if it still points at this holder's container,
     * since another holder's onAttach may have claimed it; any player view left in the frame is
     * removed either way.
     */
    private void releaseVideo() {
        if (!bound) {
            return;
        }
        if (active) {
            active = false;
            setIsRecyclable(true);
        }
        ContentItemType card = (ContentItemType) this.card;
        if (card.videoContainer == videoContainer) {
            // An active player's container is not released, though the card still drops its
            // reference to it below.
            if (!card.playbackManager.isPlayerActive()) {
                card.videoContainer.release();
            }
            card.videoContainer = null;
            card.autoStart = false;
            card.pendingCallback = null;
            card.forwardingListener = null;
            card.statsTracker.handleTouch(false, 0, null);
        }
        // A player view still hosted by this container's frame is detached from it.
        ViewGroup frame = videoContainer.getVideoContainer();
        if (frame != null && frame.getChildCount() > 0) {
            frame.removeAllViews();
        }
        bound = false;
    }

    final String getVideoId() {
        return ((FeedItem2) card).getKey();
    }

    @Override
    public void onUnbind() {
        if (card != null) {
            // Release must run while the card is still set, because it reads the card.
            releaseVideo();
            // Stops visibility updates from reaching this holder once it lets go of the card.
            card.events.removePercentObserver(progressListener);
            card = null;
        }
        cardListener = null;
        videoContainer.videoListener = null;

        super.onUnbind();
    }

    /**
     * Hook for the size handed to bindImage for the thumbnail; returns 0 in this class.
     */
    int getThumbnailSize(View layout) {
        return 0;
    }

    @Override
    public void bind(AdapterItem item) {
        // A collection is shown through its first item and kept as cardListener, so a click
        // attaches that item to the collection instead of the inherited click handling.
        if (item instanceof BaseCardCollection) {
            cardListener = (BaseCardCollection) item;
            item = cardListener.getItem(0);
        }
        super.bind(item);

        ContentItemType card = (ContentItemType) this.card;
        // Height is the video height clamped between the preferred height and the 16:9 height of
        // the max width. E.g. max width 1080 gives a bound of (int) 607.5 = 607, so a 720 px video
        // with preferred height 400 is shown at 607.
        videoContainer.setAspectRatio(card.getMaxWidth(),
                MathUtils.clamp(card.videoItem.height, card.playbackManager.getPreferredHeight(), (int) (card.getMaxWidth() * 9f/16f)));
        card.events.observePercent(progressListener);

        // Calls stop on the card when triggered; onUnbind clears it.
        videoContainer.videoListener = stopCallback;
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCardClicked();
            }
        });

        int videoLength = card.videoItem.duration;
        CardViewBinder.formatDuration(durationView, videoLength);

        if (thumbnailView != null) {
            int size = getThumbnailSize(thumbnailView);
            String thumbnailUrl = card.getVideoUrl();
            // Without a URL the thumbnail view is hidden, so no image view is shown for that card.
            if (thumbnailUrl != null) {
                thumbnailView.setVisibility(View.VISIBLE);
                CardViewBinder.bindImage(thumbnailView, thumbnailUrl, size, card);
            } else {
                thumbnailView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visibility is evaluated first; then the card's container is claimed once per attach cycle,
     * guarded by bound. A different container held by the card is released unless its player is
     * active, and a previous callback for the same container is told false. Finally the video is
     * registered with the selection tracker.
     */
    @Override
    public final void onAttach() {
        super.onAttach();
        updateVisibility(card.events.getVisibilityPercent() >= 100);

        if (!bound) {
            bound = true;
            ContentItemType card = (ContentItemType) this.card;
            NewsVideoContainerView container = videoContainer;
            boolean compact = isCompact;
            ValueConsumer<Boolean> listener = selectionCallback;
            card.forwardingListener = playerCallback;
            if (card.videoContainer == container) {
                // Same container, different callback: the old callback is told the video is
                // inactive before this holder's callback takes over.
                if (card.pendingCallback != listener) {
                    if (card.pendingCallback != null) {
                        card.pendingCallback.accept(false);
                    }
                    card.pendingCallback = listener;
                }
            } else {
                // The card's autoStart follows isCompact when this holder's container replaces
                // another.
                if (card.videoContainer != null && !card.playbackManager.isPlayerActive()) {
                    card.videoContainer.release();
                }
                card.videoContainer = container;
                card.autoStart = compact;
                card.pendingCallback = listener;
            }
        }

        if (selectionTracker != null) {
            selectionTracker.addItem(getVideoId(), this);
        }
    }

    /**
     * An active video stays claimed here; releaseVideo runs on a later detach while inactive, or
     * on unbind.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        updateVisibility(false);

        if (!active) {
            releaseVideo();
        }

        if (selectionTracker != null) {
            selectionTracker.removeItem(getVideoId(), this);
        }
    }

    @Override
    public final String getSubtitle() {
        return card.getTitle();
    }

    @Override
    public void onCardClicked() {
        // Scroll the card, or at least its video, into view before opening it.
        if (!isCompact) {
            if (recyclerView instanceof StartPageRecyclerView) {
                StartPageRecyclerView list = (StartPageRecyclerView) recyclerView;
                int position = getAdapterPosition();
                View targetView = videoContainer;

                boolean scrolled;
                if (list.getLayoutManager() instanceof LinearLayoutManager) {
                    LinearLayoutManager llm = (LinearLayoutManager) list.getLayoutManager();
                    View view = llm.findViewByPosition(position);
                    if (view != null) {
                        int top = view.getTop();
                        int bottom = view.getBottom();
                        // Tried first with the whole card. The retry shifts by offset.y, e.g. card
                        // top 100, video offset 40 and height 300 give a range of 140 to 442.
                        scrolled = list.ensureVisible(position, top, bottom, llm, 0);
                        if (!scrolled && targetView != null && view instanceof ViewGroup) {
                            // Retry with the bounds of the video view inside the card, plus 2px.
                            Point offset = ViewUtils3.getOffsetInAncestor(targetView, (ViewGroup) view);
                            top += offset.y;
                            bottom = top + targetView.getHeight();
                            scrolled = list.ensureVisible(position, top, bottom + 2, llm, offset.y);
                        }
                    } else {
                        scrolled = false;
                    }
                } else {
                    scrolled = false;
                }
                // Falls back to a plain scroll to the position when the card view is not laid out
                // or both attempts fail.
                if (!scrolled) {
                    list.getLayoutManager().scrollToPosition(position);
                }
            } else if (recyclerView != null) {
                recyclerView.getLayoutManager().scrollToPosition(getAdapterPosition());
            }
        }
        // A card shown for a collection is attached to it; otherwise the inherited click handling
        // runs.
        if (cardListener != null) {
            cardListener.attachItem((FeedItem2) card);
        } else {
            super.onCardClicked();
        }
    }
}

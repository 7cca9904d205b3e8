/*
 * Feed item for a video article that also drives inline playback and the publisher's follow state.
 * Its view type is recomputed from orientation, inline mode and card style on each query, except
 * while its own video plays, when the cached type is kept. When playback stops, a refresh task is
 * posted that calls attach if the type has changed. internalListener passes player events to
 * forwardingListener when set and to statsTracker on every event. Follow changes arrive through a
 * weakly held VideoSetListener, which the footer registers with the controller.
 */
package unnamed;

import android.content.res.Configuration;

import com.opera.android.recommendations.views.NewsVideoContainerView;

public class VideoFeedItem extends FeedItem2 {
    private static final int TYPE_VIDEO = IdGenerator.nextId();
    public static final int TYPE_PORTRAIT = IdGenerator.nextId();
    public static final int TYPE_COMPACT = IdGenerator.nextId();
    public static final int TYPE_STANDARD = IdGenerator.nextId();
    public static final int TYPE_INLINE_STANDARD = IdGenerator.nextId();
    public static final int TYPE_INLINE_LANDSCAPE = IdGenerator.nextId();

    public final MultiUrlNewsItem videoItem;
    final PlayerController playbackManager;
    final ScrollTaskScheduler playbackHelper;
    /**
     * Every use in this class checks it for null first; without a host view nothing is played or
     * released.
     */
    NewsVideoContainerView videoContainer;
    BooleanCallback footer;
    /**
     * When true, markRead loads the video into the player instead of sending an article event.
     */
    boolean autoStart;
    ImpressionTracker statsTracker;
    /**
     * Task queued on playbackHelper; it is nulled whenever it is removed, so it is never removed
     * twice.
     */
    ScheduledTask pendingRequest;
    PlayerListener forwardingListener;
    /**
     * If set, it is told on each state change whether the new state is fullscreen.
     */
    ValueConsumer<Boolean> pendingCallback;

    private final PlayerListener internalListener = new PlayerListener() {
        @Override
        public final void onProgressChanged(int progress) {
            if (forwardingListener != null) {
                forwardingListener.onProgressChanged(progress);
            }

            statsTracker.onProgressChanged(progress);
        }

        @Override
        public final void onPlayingChanged(int reason, boolean playing) {
            // A pause or stop is when a deferred layout change can apply.
            if (!playing) {
                scheduleRefresh();
            }

            if (forwardingListener != null) {
                forwardingListener.onPlayingChanged(reason, playing);
            }

            statsTracker.onPlayingChanged(reason, playing);
        }

        @Override
        public final void onStateChanged(int oldState, int newState, FragmentEvent wrapper) {
            if (pendingCallback != null) {
                pendingCallback.accept(newState == OrientationMode.FULLSCREEN);
            }

            if (forwardingListener != null) {
                forwardingListener.onStateChanged(oldState, newState, wrapper);
            }

            statsTracker.onStateChanged(oldState, newState, wrapper);
        }
    };

    private final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            // Checked again when the posted task runs, because the layout may match again or
            // playback may have resumed since it was scheduled.
            if (cachedType != computeLayoutType() && !isPlaying()) {
                attach();
            }
        }
    };

    /**
     * Last view type handed out; it starts as compact before the first getItemViewType.
     */
    int cachedType = TYPE_COMPACT;

    /**
     * The listener holds this item only weakly, so registering it with the controller does not
     * keep the item alive.
     */
    private final VideoSetListener weakListener = new VideoSetListener(this);
    private boolean videoAttached;
    private final NextVideoProvider viewState;
    private final boolean inlineEnabled;

    public VideoFeedItem(NewsFeedController actionHandler, MultiUrlNewsItem item, CardStyle visibilityRule, PlayerController playbackManager, ScrollTaskScheduler playbackHelper, ItemOwner owner, PageSource pageSource, boolean inlineEnabled) {
        super(TYPE_VIDEO, actionHandler, item, visibilityRule, owner, null);
        this.videoItem = item;
        this.playbackManager = playbackManager;
        this.playbackHelper = playbackHelper;
        this.viewState = null;
        this.statsTracker = new ImpressionTracker(actionHandler, item, pageSource);
        this.inlineEnabled = inlineEnabled;
    }

    final boolean isPlaying() {
        // Playing means the shared player is active and its current URL equals this video's
        // shareText.
        return playbackManager.isPlayerActive() && videoItem.shareText.equals(playbackManager.currentUrl);
    }

    final int computeLayoutType() {
        // Inline mode wins over orientation, and landscape wins over card style. E.g. inline in
        // landscape gives TYPE_INLINE_LANDSCAPE; not inline, portrait, style 2 gives
        // TYPE_STANDARD.
        boolean landscape = AppContext.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (inlineEnabled)
            return landscape ? TYPE_INLINE_LANDSCAPE : TYPE_INLINE_STANDARD;

        if (landscape)
            return TYPE_PORTRAIT;

        // Card style 0 is compact. Any other style is standard.
        boolean isCompact = videoItem.cardStyle == 0;
        return isCompact ? TYPE_COMPACT : TYPE_STANDARD;
    }

    final void scheduleRefresh() {
        // Only a bound item whose type changed posts the task; cancelling first keeps at most one
        // copy pending.
        if (binding != null && cachedType != computeLayoutType()) {
            UiThreads.cancel(refreshTask);
            UiThreads.post(refreshTask);
        }
    }

    public final int getMaxWidth() {
        // The larger of the two widths, e.g. a preferred width of 640 and a video width of 1280
        // give 1280.
        return Math.max(playbackManager.getPreferredWidth(), videoItem.videoWidth);
    }

    public boolean hasPlaybackFlag() {
        // Only the lowest bit of the autoplay flag is tested.
        return (videoItem.autoPlayFlag & 1) != 0;
    }

    final String getVideoUrl() {
        // Inline mode with a share URL returns that URL; otherwise the publisher's logo URL, or
        // null when there is no publisher.
        return inlineEnabled && videoItem.shareUrl != null ? videoItem.shareUrl.toString() : videoItem.publisher != null ? videoItem.publisher.logoUrl : null;
    }

    final void reportVideo() {
        PublisherInfo publisher = videoItem.publisher;
        actionHandler.openPublisher(publisher);
    }

    /** True while the card is bound into a list. */
    final boolean isAttached() {
        return binding != null;
    }

    /** Takes the pending playback task, if any, off the scheduler. */
    final void cancelScheduledTask() {
        if (pendingRequest != null) {
            playbackHelper.removeTask(pendingRequest);
            pendingRequest = null;
        }
    }

    final void releaseVideo() {
        if (pendingRequest != null) {
            playbackHelper.removeTask(pendingRequest);
            pendingRequest = null;
        }

        // The view is released only while the shared player is inactive, but the attached flag is
        // cleared either way.
        if (videoAttached && videoContainer != null) {
            if (!playbackManager.isPlayerActive()) {
                videoContainer.release();
            }

            videoAttached = false;
        }
    }

    @Override
    public final void recycle() {
        // Stops video work before the base recycle detaches the card.
        releaseVideo();
        super.recycle();
    }

    final void saveVideo() {
        if (videoItem.publisher != null) {
            actionHandler.subscribe(videoItem.publisher);
        }
    }

    final void unsaveVideo() {
        if (videoItem.publisher != null) {
            actionHandler.unsubscribe(videoItem.publisher);
        }
    }

    @Override
    public final int getItemViewType() {
        // While this video plays, the cached type is returned unchanged so the view holding the
        // player is kept; otherwise the type is recomputed and cached, e.g. after a rotation.
        return isPlaying() ? cachedType : (cachedType = computeLayoutType());
    }

    @Override
    public final void detachFromStore() {
        // Like releaseVideo but without the attached check; the base tracker update runs
        // afterwards.
        if (videoContainer != null && !playbackManager.isPlayerActive()) {
            videoContainer.release();
            videoAttached = false;
        }

        super.detachFromStore();
    }

    @Override
    public final String getUrl(int width, int height) {
        // Ignores the requested size and needs at least one image URI.
        return videoItem.imageUris.get(0).toString();
    }

    final void setFooterListener(BooleanCallback listener) {
        footer = listener;

        // A non-null footer registers weakListener for subscription changes; null unregisters it.
        if (listener != null) {
            actionHandler.addItemsListener(weakListener);
        } else {
            actionHandler.removeItemsListener(weakListener);
        }
    }

    final void subscribeToState(final ValueConsumer<Boolean> callback) {
        if (videoItem.publisher != null) {
            final PublisherInfo publisher = videoItem.publisher;
            // Without a publisher the callback is never called. Otherwise the answer also goes
            // into the publisher's followed flag, after the callback runs.
            actionHandler.queryFollowState(publisher.publisherId, new ValueConsumer<Boolean>() {
                @Override
                public final void accept(Boolean arg) {
                    callback.accept(arg);
                    publisher.extra.followed = arg;
                }
            });
        }
    }

    final void setWatchedStatus(ValueConsumer<Boolean> callback, boolean status) {
        if (videoItem.publisher != null) {
            actionHandler.setFollowState(videoItem.publisher, status, callback);
        }
    }

    final void attachVideo(boolean reportClick) {
        if (videoContainer != null && !playbackManager.isPlayerActive()) {
            videoAttached = true;
            // Passes 0 when reportClick is true and 1 otherwise; nothing is started while the
            // shared player is already active.
            videoContainer.play(playbackManager, videoItem.shareText, reportClick ? 0 : 1, internalListener, viewState);
        }
    }

    @Override
    public void markRead() {
        // Without a host view, opening does nothing, not even the click report.
        if (videoContainer != null) {
            videoAttached = false;

            if (autoStart) {
                playbackManager.load(videoContainer.getContext(), videoItem.shareText, internalListener);
            } else {
                if (playbackHelper != null) {
                    playbackHelper.stop();
                }

                // Playback scheduling stops while the event is sent and starts again in release,
                // which first recycles the card if the reaction has become IGNORE.
                NewsFeedController.sendArticleEvent(videoItem, new Releasable() {
                    @Override
                    public final void release() {
                        if (videoItem.reaction == NewsType.IGNORE) {
                            recycle();
                        }

                        if (playbackHelper != null) {
                            playbackHelper.start();
                        }
                    }
                });
            }

            actionHandler.onArticleClicked(videoItem);
        }
    }

    public final void refreshIfNeeded() {
        if (!isPlaying()) {
            scheduleRefresh();
        }
    }

    @Override
    public final String getTitle() {
        // Inline mode prefers the source name; otherwise the publisher name, or null.
        return inlineEnabled && videoItem.sourceName != null ? videoItem.sourceName : videoItem.publisher != null ? videoItem.publisher.name : null;
    }

}

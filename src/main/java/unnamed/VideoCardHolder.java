/*
 * Feed card for video posts that drives timed UI events around inline playback. Activation through
 * isRefreshable reports active, posts an immersive event after 2000 ms and attaches a player whose
 * volume follows the auto-play flag. In immersive mode it also reports effective_play after 7000
 * ms on the player's stopwatch, or at once if the player is already prepared. isSwipeable reverses
 * this and releases the video. Every delayed runnable goes on the item view, and cancelCallbacks
 * removes the pending ones before each new schedule.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

public final class VideoCardHolder extends VideoHolder {
    /**
     * The second constructor argument true goes to VideoHolder's boxStyle, which sets expanded;
     * immersive stays false.
     */
    public static final HolderFactory<VideoCardHolder> autoPlayFactory = (inflater, group) -> new VideoCardHolder(
            inflater.inflate(R.layout.video_card_holder, group, false), true, false);
    /**
     * Neither expanded nor immersive.
     */
    public static final HolderFactory<VideoCardHolder> plainFactory2 = (inflater, group) -> new VideoCardHolder(
            inflater.inflate(R.layout.video_card_holder, group, false), false, false);
    /**
     * Immersive true turns on the 7000 ms effective-play timer in isRefreshable.
     */
    public static final HolderFactory<VideoCardHolder> immersiveFactory = (inflater, group) -> new VideoCardHolder(
            inflater.inflate(R.layout.video_card_holder, group, false), false, true);
    protected Runnable activeRunnable;
    protected Runnable inactiveRunnable;
    protected Runnable nextRunnable;
    protected Runnable immersiveRunnable;
    protected Runnable nonImmersiveRunnable;
    private boolean immersive = false;
    protected Runnable effectivePlayRunnable;
    /**
     * Null when the layout lacks the matching fade view, because the constructor creates a fader
     * only for a view it finds.
     */
    protected ViewFader primaryAnimator;
    protected ViewFader secondaryAnimator;

    /**
     * z becomes VideoHolder's boxStyle and z2 becomes immersive. If bindClickListener is called
     * later, VideoHolder sets a SoundToggleClickListener on the same container, replacing the
     * listener set here.
     */
    private VideoCardHolder(View view, boolean z, boolean z2) {
        super(view, R.dimen.news_feed_divider_height, R.color.white_12, z, false);
        View findViewById = view.findViewById(R.id.video_card_primary_fade);
        if (findViewById != null) {
            primaryAnimator = new ViewFader(findViewById, FadeConfig.DEFAULT);
        }
        View findViewById2 = view.findViewById(R.id.video_card_secondary_fade);
        if (findViewById2 != null) {
            secondaryAnimator = new ViewFader(findViewById2, FadeConfig.DEFAULT);
        }
        container.setOnClickListener(new CardClickListener(this, view));
        immersive = z2;
    }

    /**
     * Removes each of the five runnables this card may post; effectivePlayRunnable is only run
     * directly, never posted.
     */
    private void cancelCallbacks() {
        itemView.removeCallbacks(nextRunnable);
        itemView.removeCallbacks(activeRunnable);
        itemView.removeCallbacks(inactiveRunnable);
        itemView.removeCallbacks(immersiveRunnable);
        itemView.removeCallbacks(nonImmersiveRunnable);
    }

    /**
     * Runs from the overlay's second extra-view callback. It hides the container, drops pending
     * events and then posts next for 2000 ms later.
     */
    protected final void hideContainer(View view) {
        super.hideContainer(view);
        cancelCallbacks();
        itemView.postDelayed(nextRunnable, 2000L);
    }

    /**
     * The runnables are made here, so cancelCallbacks and the playback methods need bindClickListener to
     * have been called first. The lambdas call the animators without a null check.
     */
    public final void bindClickListener(ItemEventListener<FeedItem<Post>> eventListener) {
        super.bindClickListener(eventListener);
        nextRunnable = new NextRunnable(this, eventListener);
        // active passes false and inactive passes true to the primary fader over 300 ms; immersive
        // passes true to the secondary fader over 2000 ms and non-immersive passes false over 300
        // ms.
        activeRunnable = () -> {
            eventListener.onItemEvent(this, itemView, getItem(), "active");
            primaryAnimator.animateVisibility(false, 300L, 0.0F);
        };
        inactiveRunnable = () -> {
            eventListener.onItemEvent(this, itemView, getItem(), "inactive");
            primaryAnimator.animateVisibility(true, 300L, 0.0F);
        };
        immersiveRunnable = () -> {
            eventListener.onItemEvent(this, itemView, getItem(), "immersive");
            secondaryAnimator.animateVisibility(true, 2000L, 0.0F);
        };
        nonImmersiveRunnable = () -> {
            eventListener.onItemEvent(this, itemView, getItem(), "non-immersive");
            secondaryAnimator.animateVisibility(false, 300L, 0.0F);
        };
        effectivePlayRunnable = new EffectivePlayRunnable(this, eventListener);
    }

    /**
     * Uses aspect factor 1.0 instead of VideoHolder's 0.75, and binds the overlay with false, so
     * the slide-play and restricted-connection check is not applied.
     */
    protected final void bindVideo(Post post) {
        videoView.setAspectRatio(post.video.width, post.video.height, 1.0F);
        videoView.loadThumbnail(post.video.thumbnail.url);
        overlay.setDuration((long)post.video.duration);
        overlay.bindItem(post, false);
    }

    /**
     * Cancels posted events before the base unbind, so none of them fire against the next item
     * bound to this card.
     */
    public final void onUnbind() {
        cancelCallbacks();
        super.onUnbind();
    }

    /**
     * Flips the cache's auto-play flag, which this card uses as its sound switch, then sets volume
     * 1 or 0 and the matching glyph. If instance is null the flag stays as it is, but volume and
     * icon are still refreshed from isAutoPlay.
     */
    final void toggleSound(View toggleButton) {
        boolean autoPlay;
        if (!ReplayPlayerCache.isAutoPlay()) {
            autoPlay = true;
        } else {
            autoPlay = false;
        }
        if (ReplayPlayerCache.instance != null) {
            ReplayPlayerCache.instance.autoPlay = autoPlay;
        }
        videoView.setVolume(ReplayPlayerCache.isAutoPlay() ? 1.0F : 0.0F);
        Drawable drawable = DrawableLoader.getDrawable(toggleButton.getContext(), ReplayPlayerCache.isAutoPlay() ? R.string.glyph_video_card_holder_5e1 : R.string.glyph_news_card_holder_5db);
        primaryIcon.setImageDrawable(drawable);
    }

    /**
     * Starts playback and always returns true. The order is: cancel old events, run active at
     * once, post immersive for 2000 ms later, then acquire the player for the item's video.
     */
    public final boolean isRefreshable() {
        cancelCallbacks();
        activeRunnable.run();
        itemView.postDelayed(immersiveRunnable, 2000L);
        ReplayPlayer player = ReplayPlayerCache.acquireForItem(itemView.getContext(), getItem().data.video);
        // Only PostTask items set a source, here with IMMERSIVE mode where VideoHolder uses LIST.
        if (getItem() instanceof PostTask) {
            player.setSource((PostTask)getItem(), OpenMode.AUTO, ArticleViewMode.IMMERSIVE);
        }

        if (immersive) {
            if (!player.prepared) {
                long targetMs = 7000L;
                if (targetMs <= 0L) {
                    throw new RuntimeException("percent must be above 0");
                }

                // Restarts the player's stopwatch with a 7000 ms limit and installs a
                // ReplayReadyCallback around PlayCallback, which runs effectivePlayRunnable.
                player.stopwatch.restartTimer();
                player.stopwatch.setTimeLimit(targetMs);
                PlayCallback playCallback = new PlayCallback(this);
                ReplayReadyCallback readyCallback = new ReplayReadyCallback(player, playCallback);
                player.stopwatch.setLimitCallback(readyCallback);
            } else {
                // An already prepared player counts as an effective play immediately.
                effectivePlayRunnable.run();
            }
        }

        videoView.setMediaPlayer(player, true, true);
        // Volume follows isAutoPlay here, whereas VideoHolder uses isCacheEnabled.
        videoView.setVolume(ReplayPlayerCache.isAutoPlay() ? 1.0F : 0.0F);
        container.setVisibility(View.VISIBLE);
        Drawable drawable;
        // Videos with audio show the sound glyph and enable the container for toggling; silent
        // ones show the caption and secondary icon and disable the container.
        if (getItem().data.video.hasAudio) {
            drawable = DrawableLoader.getDrawable(itemView.getContext(), ReplayPlayerCache.isAutoPlay() ? R.string.glyph_video_card_holder_5e1 : R.string.glyph_news_card_holder_5db);
            primaryIcon.setImageDrawable(drawable);
            primaryIcon.setVisibility(View.VISIBLE);
            captionText.setVisibility(View.GONE);
            secondaryIcon.setVisibility(View.GONE);
            container.setEnabled(true);
        } else {
            primaryIcon.setVisibility(View.GONE);
            captionText.setVisibility(View.VISIBLE);
            secondaryIcon.setVisibility(View.VISIBLE);
            container.setEnabled(false);
        }

        return true;
    }

    /**
     * Stops playback and always returns true. It reports inactive, stops the stopwatch of any
     * cached player without acquiring one, and releases the video. cancelCallbacks runs only when
     * a secondary fader exists, so without one a posted immersive or next event can still fire.
     */
    public final boolean isSwipeable() {
        inactiveRunnable.run();
        if (secondaryAnimator != null) {
            cancelCallbacks();
            secondaryAnimator.animateVisibility(false, 300L, 0.0F);
        }

        container.setVisibility(View.GONE);
        ReplayPlayer player = ReplayPlayerCache.peekForItem(itemView.getContext(), getItem().data.video);
        if (player != null) {
            player.stopwatch.stop();
        }

        videoView.release();
        return true;
    }

    /**
     * White for name and board text, grey200 for the content text, skipping any of these views the
     * layout lacks.
     */
    protected final void applyTextColors() {
        Context context = itemView.getContext();
        if (nameView != null) {
            nameView.setTextColor(ContextColors.getColor(context, R.color.white));
        }

        if (boardView != null) {
            boardView.setTextColor(ContextColors.getColor(context, R.color.white));
        }

        if (contentView != null) {
            contentView.setTextColor(ContextColors.getColor(context, R.color.grey200));
        }

    }

    /**
     * Drops pending events and runs non-immersive at once, which passes false to the secondary
     * fader.
     */
    public final void exitImmersive() {
        cancelCallbacks();
        nonImmersiveRunnable.run();
    }

    /**
     * Drops any pending events, including a pending next, and posts immersive again for 2000 ms
     * later.
     */
    public final void enterImmersive() {
        cancelCallbacks();
        itemView.postDelayed(immersiveRunnable, 2000L);
    }

    /**
     * Reached from PlayCallback when the stopwatch limit passes.
     */
    final void notifyEffectivePlay() {
        effectivePlayRunnable.run();
    }
}

/*
 * Feed card for video posts: it binds the post, wires an overlay with a share panel, and starts or
 * stops inline playback. The constructor builds the ContentStateView overlay, hides the WhatsApp
 * or Facebook button when DeviceInfo reports it unavailable, and sets the overlay as the video's
 * controls. bindClickListener routes overlay taps and the share, jump-tag, close and container
 * clicks to the event listener. isRefreshable attaches a cached player whose volume follows the
 * cache-enabled flag shared through ReplayPlayerCache, and isSwipeable releases it.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.news.social.widget.AspectRatioVideoView;

public class VideoHolder extends FeedCardHolder {
    /**
     * The two factories differ only in showStats; both use the news card layout, pass 0 as the
     * third argument and set boxStyle false.
     */
    public static final HolderFactory<VideoHolder> plainFactory = (inflater, group) -> new VideoHolder(
            inflater.inflate(R.layout.news_card_holder, group, false), R.dimen.social_card_divider_height, 0, false, false);
    public static final HolderFactory<VideoHolder> showStatsFactory = (inflater, group) -> new VideoHolder(
            inflater.inflate(R.layout.news_card_holder, group, false), R.dimen.social_card_divider_height, 0, false, true);
    protected StylingImageView primaryIcon;
    protected StylingImageView secondaryIcon;
    protected StylingTextView captionText;
    protected View closeButton;
    /**
     * These three may be missing from a layout, and every use checks them for null.
     */
    protected final AsyncImageView avatarView2;
    protected final StylingTextView actionText;
    protected final StylingTextView countText;
    /**
     * Assigned in the overlay's first extra-view callback together with closeButton;
     * bindClickListener calls setOnClickListener on all four share-panel buttons without null
     * checks.
     */
    protected View whatsappButton;
    protected View facebookButton;
    protected View shareButton;
    protected final AspectRatioVideoView videoView;
    protected ContentStateView overlay;
    protected ViewGroup container;
    protected final boolean showStats;

    /**
     * boxStyle sets the inherited expanded flag; showStats2 turns on the tag and count row in
     * bindItem.
     */
    public VideoHolder(View view, int articleWidth, int articlePadding, boolean boxStyle, boolean showStats2) {
        super(view, articleWidth, articlePadding);
        expanded = boxStyle;
        showStats = showStats2;
        videoView = (AspectRatioVideoView) view.findViewById(R.id.video_card_video);
        container = (ViewGroup) view.findViewById(R.id.video_card_container);
        primaryIcon = (StylingImageView) view.findViewById(R.id.video_card_primary_icon);
        secondaryIcon = (StylingImageView) view.findViewById(R.id.video_card_secondary_icon);
        captionText = (StylingTextView) view.findViewById(R.id.video_card_caption);
        avatarView2 = (AsyncImageView) view.findViewById(R.id.video_card_avatar);
        actionText = (StylingTextView) view.findViewById(R.id.video_card_action_text);
        countText = (StylingTextView) view.findViewById(R.id.video_card_count);
        overlay = new ContentStateView(view.getContext());
        // The first lambda looks up and prepares the panel's buttons; the second calls
        // hideContainer, which VideoCardHolder overrides.
        overlay.initExtraView(extraView -> {
            whatsappButton = extraView.findViewById(R.id.video_share_whatsapp);
            facebookButton = extraView.findViewById(R.id.video_share_facebook);
            shareButton = extraView.findViewById(R.id.video_share_other);
            closeButton = extraView.findViewById(R.id.video_share_close);
            if (!DeviceInfo.hasWhatsapp()) {
                whatsappButton.setVisibility(View.GONE);
            }
            if (!DeviceInfo.hasFacebookEnabled()) {
                facebookButton.setVisibility(View.GONE);
            }
            // The share panel starts hidden.
            extraView.setVisibility(View.GONE);
        }, extraView -> hideContainer(extraView));
        videoView.setControls(overlay);
    }

    protected void hideContainer(View view) {
        container.setVisibility(View.GONE);
    }

    /**
     * Needs the overlay's extra view already set up, since the share-panel buttons are used
     * without null checks.
     */
    public void bindClickListener(ItemEventListener<FeedItem<Post>> eventListener) {
        super.bindClickListener(eventListener);
        // Only tap and double tap report events; expand, pause and replay do nothing, and
        // handlePlayClick returns false.
        overlay.setListener(new ControlsCallback() {
            public final void onDoubleTap() {
                eventListener.onItemEvent(VideoHolder.this, VideoHolder.this.videoView, VideoHolder.this.getItem(), "double_click");
            }
            public final void onTap() {
                eventListener.onItemEvent(VideoHolder.this, VideoHolder.this.videoView, VideoHolder.this.getItem(), "holder");
            }
            public final void onExpandClick() {
            }
            public final void onPauseClick() {
            }
            public final void onReplayClick() {
            }
            public final boolean handlePlayClick() {
                return false;
            }
        });
        JumpTagClickListener jumpTagListener = new JumpTagClickListener(this, eventListener);
        whatsappButton.setOnClickListener(new WhatsAppClickListener(this, eventListener));
        facebookButton.setOnClickListener(new FacebookClickListener(this, eventListener));
        shareButton.setOnClickListener(new ShareClickListener(this, eventListener));
        closeButton.setOnClickListener(new RevealClickListener(this));
        if (actionText != null) {
            actionText.setOnClickListener(jumpTagListener);
        }
        if (avatarView2 != null) {
            avatarView2.setOnClickListener(jumpTagListener);
        }
        // Tapping the container toggles sound and reports video_open_sound or video_close_sound.
        container.setOnClickListener(new SoundToggleClickListener(this, eventListener));
    }

    /**
     * With showStats, cover and board are hidden, and the avatar, count and action text are shown
     * only when the post has tags, labelled with the first tag's name. Without showStats this
     * method changes no visibility.
     */
    public final void bindItem(FeedItem<Post> feedItem, boolean z) {
        super.bindItem(feedItem, z);
        bindVideo(feedItem.data);
        Post post = feedItem.data;
        if (showStats) {
            if (coverView != null) {
                coverView.setVisibility(View.GONE);
            }
            if (boardView != null) {
                boardView.setVisibility(View.GONE);
            }
            if (post.tags.size() > 0) {
                if (avatarView2 != null) {
                    avatarView2.setVisibility(View.VISIBLE);
                }
                if (countText != null) {
                    countText.setVisibility(View.VISIBLE);
                }
                if (actionText != null) {
                    actionText.setVisibility(View.VISIBLE);
                    actionText.setText(post.tags.get(0).name);
                    // Both returns only skip the hiding branch below.
                    return;
                }
                return;
            }
            if (avatarView2 != null) {
                avatarView2.setVisibility(View.GONE);
            }
            if (countText != null) {
                countText.setVisibility(View.GONE);
            }
            if (actionText != null) {
                actionText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Aspect factor 0.75; the overlay is bound with true only when the clip config's slidePlay is
     * on and the connection is restricted.
     */
    protected void bindVideo(Post post) {
        videoView.setAspectRatio(post.video.width, post.video.height, 0.75f);
        videoView.loadThumbnail(post.video.thumbnail.url);
        overlay.setDuration((long) post.video.duration);
        ContentStateView contentStateView = overlay;
        boolean z;
        if (AppSettingsManager.loadClipConfig().slidePlay && AppContext.getConnectionState().isRestricted()) {
            z = true;
        } else {
            z = false;
        }
        contentStateView.bindItem(post, z);
    }

    /**
     * Returns false without touching playback when there is no video view or the connection is
     * restricted; otherwise it attaches a player and returns true.
     */
    public boolean isRefreshable() {
        if (videoView == null) {
            return false;
        }
        if (AppContext.getConnectionState().isRestricted()) {
            return false;
        }
        ReplayPlayer replay = ReplayPlayerCache.acquireForItem(itemView.getContext(), getItem().data.video);
        if (getItem() instanceof PostTask) {
            replay.setSource((PostTask) getItem(), OpenMode.AUTO, ArticleViewMode.LIST);
        }
        videoView.setMediaPlayer(replay, false, true);
        // Volume is 1 when the cache-enabled flag is set and 0 otherwise; toggleSoundAndReport
        // flips that flag.
        videoView.setVolume(ReplayPlayerCache.isCacheEnabled() ? 1.0f : 0.0f);
        container.setVisibility(View.VISIBLE);
        Drawable drawable;
        if (getItem().data.video.hasAudio) {
            drawable = DrawableLoader.getDrawable(itemView.getContext(), ReplayPlayerCache.isCacheEnabled() ? R.string.glyph_video_card_holder_5e1 : R.string.glyph_news_card_holder_5db);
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
     * Hides the container and releases the video; always returns true.
     */
    public boolean isSwipeable() {
        container.setVisibility(View.GONE);
        videoView.release();
        return true;
    }

    /**
     * Negates the shared flag, only when an instance exists, then sets volume, glyph and the
     * reported event from the flag as read back. For example, starting from enabled gives volume
     * 0, the muted glyph and video_close_sound.
     */
    final void toggleSoundAndReport(ItemEventListener itemEventListener) {
        boolean isCacheEnabled = ReplayPlayerCache.isCacheEnabled() ^ true;
        if (ReplayPlayerCache.instance != null) {
            ReplayPlayerCache.instance.cacheEnabled = isCacheEnabled;
        }
        videoView.setVolume(ReplayPlayerCache.isCacheEnabled() ? 1.0f : 0.0f);
        Drawable drawable = DrawableLoader.getDrawable(itemView.getContext(), ReplayPlayerCache.isCacheEnabled() ? R.string.glyph_video_card_holder_5e1 : R.string.glyph_news_card_holder_5db);
        primaryIcon.setImageDrawable(drawable);
        itemEventListener.onItemEvent(this, videoView, getItem(), ReplayPlayerCache.isCacheEnabled() ? "video_open_sound" : "video_close_sound");
    }

    /**
     * Runs from the close button: shows the container again and asks the video to play.
     */
    final void revealVideo() {
        container.setVisibility(View.VISIBLE);
        videoView.requestPlay();
    }
}

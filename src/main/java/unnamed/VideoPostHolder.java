/*
 * Holder for a video post: loads the thumbnail, binds the post to a VideoController, and shows
 * linkified description and relative time. With the slidePlay setting on, a play click reports
 * "video_play" and starts muted in-place playback through a ReplayPlayer. Otherwise it reports
 * "holder". When flag 4096 is set, onUnbind and isSwipeable clear it and release the video view
 * and player; isRefreshable reports it. FACTORY_WITH_SIZE also sizes the item and video from
 * newsStyle.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.news.social.widget.AspectRatioVideoView;

public final class VideoPostHolder extends FeedViewHolder<Post> {

    public static final ViewHolderFactory<VideoPostHolder> FACTORY = (inflater, parent) -> {
        final View view = inflater.inflate(R.layout.feed_item_video, parent, false);
        return new VideoPostHolder(view, false);
    };

    public static final ViewHolderFactory<VideoPostHolder> FACTORY_WITH_SIZE = (inflater, parent) -> {
        final View view = inflater.inflate(R.layout.feed_item_video, parent, false);
        return new VideoPostHolder(view, true);
    };

    final AspectRatioVideoView videoView;
    /**
     * Package-private so DescriptionClickListener can read its selection.
     */
    final TextView description;
    private final TextView countView;
    private final TextView timeView;
    /**
     * Created once per holder and kept across binds; bindItem only changes its current post.
     */
    private final VideoController videoController;

    private VideoPostHolder(View view, boolean withFixedSize) {
        super(view, R.dimen.social_card_spacing, 0);

        videoView = (AspectRatioVideoView) view.findViewById(R.id.news_video);
        description = (TextView) view.findViewById(R.id.news_text);
        countView = (TextView) view.findViewById(R.id.shareCount);
        timeView = (TextView) view.findViewById(R.id.timeStampLabel);

        videoController = new VideoController(view.getContext());
        videoView.setControls(videoController);

        // Only FACTORY_WITH_SIZE passes true. Width goes to the item root and height to the video
        // view. Each is skipped when newsStyle is neither "ting" nor "normal" or when the helper
        // returns 0 or less.
        if (withFixedSize) {
            int tempWidth = 0;
            String variant = AppSettingsManager.loadClipConfig().newsStyle;
            if ("ting".equals(variant)) {
                tempWidth = DimensionHelper.getCompactWidth();
            } else if ("normal".equals(variant)) {
                tempWidth = DimensionHelper.getNormalWidth();
            }
            if (tempWidth > 0) {
                final ViewGroup.LayoutParams lp = view.getLayoutParams();
                lp.width = tempWidth;
                view.setLayoutParams(lp);
            }

            int tempHeight = 0;
            if ("ting".equals(variant)) {
                tempHeight = DimensionHelper.getCompactHeight();
            } else if ("normal".equals(variant)) {
                tempHeight = DimensionHelper.getNormalHeight();
            }
            if (tempHeight > 0) {
                final ViewGroup.LayoutParams lp2 = videoView.getLayoutParams();
                lp2.height = tempHeight;
                videoView.setLayoutParams(lp2);
            }
        }
    }

    /**
     * Gets a player from ReplayPlayerCache for the item's video and mutes it on every call. A
     * PostTask item becomes its source with CLICK and SLIDE modes. onUnbind and isSwipeable also
     * call this to reach the player to release.
     */
    private ReplayPlayer createPlayer(Context context) {
        final ReplayPlayer player = ReplayPlayerCache.acquireForItem(context, getItem().data.video);
        if (getItem() instanceof PostTask) {
            player.setSource((PostTask) getItem(), OpenMode.CLICK, ArticleViewMode.SLIDE);
        }
        player.setVolume(0.0F);
        return player;
    }

    @Override
    public final void getItemOffsets(Rect outRect, RecyclerView recyclerView, RecyclerView.State state, int position, int itemCount, int vertical) {
        int left, right;
        if (ViewDirectionUtils.isRtlView(itemView)) {
            right = (position == 0) ? dividerHeight : 0;
            left = (vertical == 0) ? dividerHeight : 0;
        } else {
            left = (position == 0) ? dividerHeight : 0;
            right = (vertical == 0) ? dividerHeight : 0;
        }
        outRect.set(left, 0, right, 0);
    }

    @Override
    public final void bindClickListener(ItemEventListener listener) {
        super.bindClickListener(listener);
        description.setOnClickListener(new DescriptionClickListener(this, listener));
        // The callback captures listener. Tap, double tap, pause and replay do nothing here.
        videoController.setCallback(new ControlsCallback() {
            @Override
            public final void onTap() {
            }

            @Override
            public final void onDoubleTap() {
            }

            @Override
            public final void onPauseClick() {
            }

            @Override
            public final void onReplayClick() {
            }

            @Override
            public final boolean handlePlayClick() {
                // The event goes out before the player is attached, so VideoEventForwarder can
                // scroll and mark the row first. This path returns false; the other returns true.
                if (AppSettingsManager.loadClipConfig().slidePlay) {
                    listener.onItemEvent(VideoPostHolder.this, videoView, getItem(), "video_play");
                    videoView.setMediaPlayer(createPlayer(itemView.getContext()), false, true);
                    return false;
                }
                // With slidePlay off, only a "holder" event is sent.
                listener.onItemEvent(VideoPostHolder.this, videoView, getItem(), "holder");
                return true;
            }

            @Override
            public final void onExpandClick() {
                listener.onItemEvent(VideoPostHolder.this, videoView, getItem(), "holder");
            }
        });
    }

    @Override
    public final void bindItem(FeedItem<Post> item, boolean diff) {
        super.bindItem(item, diff);
        final Post post = item.data;
        final Video video = post.video;

        // post.video and its thumbnail must be non-null.
        videoView.loadThumbnail(video.thumbnail.url);

        videoController.setCurrentItem(post);

        final CharSequence text = TextFormatter.linkifyOperaTags(itemView.getContext(), post.description);
        description.setText(text);
        // LinkMovementMethod lets the link spans in the text respond to taps.
        description.setMovementMethod(LinkMovementMethod.getInstance());

        timeView.setText(TimeAgo.format(post.createTime));
    }

    @Override
    public final void onUnbind() {
        // Clearing the flag first means each setting of flag 4096 leads to one release.
        if (getItem().hasFlag(4096)) {
            getItem().removeFlag(4096);
            videoView.release();
            createPlayer(itemView.getContext()).releaseIfActive();
        }
        super.onUnbind();
    }


    @Override
    public final boolean isRefreshable() {
        return getItem().hasFlag(4096);
    }

    @Override
    public final boolean isSwipeable() {
        // Same release as onUnbind; the method always returns false.
        if (getItem().hasFlag(4096)) {
            getItem().removeFlag(4096);
            videoView.release();
            createPlayer(itemView.getContext()).releaseIfActive();
        }
        return false;
    }
}

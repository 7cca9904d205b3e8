/*
 * Plays a clip fullscreen as a FragmentDelegate. createView caches the layout's views, and
 * onViewCreated fills them from the clip and attaches a control overlay whose buttons
 * ViewInitCallback wires up. onResume and onPause attach and release a cached player. Flag 16 on
 * the clip, which the gesture handler toggles, decides the last argument to setMediaPlayer.
 */
package unnamed;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.custom_views.AsyncCircleImageView;
import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.news.social.widget.VideoView;

public final class FullscreenVideoDelegate extends FragmentDelegate {
    View shareButton;
    VideoView video;
    View playButton;
    private TextView titleView;
    private TextView commentCountView;
    private TextView sourceView;
    private TextView timeView;
    private AsyncCircleImageView avatarView;
    private AsyncImageView coverView;
    /**
     * A new PostTask built from the caller's, so flag changes and start and pause calls here land
     * on this object, not on the caller's.
     */
    PostTask clip;
    /**
     * May be null. The landscape path in VideoDetailFragment passes dismissOnce, so that
     * fullscreen page closes itself on return to portrait; the expand button passes none.
     */
    private final ValueConsumer<OperaFragment> loadedCallback;

    public FullscreenVideoDelegate(PostTask clip) {
        this(clip, null);
    }

    public FullscreenVideoDelegate(PostTask clip, ValueConsumer<OperaFragment> loadedCallback) {
        this.clip = new PostTask(clip);
        this.loadedCallback = loadedCallback;
    }

    @Override
    public final View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fullscreen_video, container, false);
        this.video = (VideoView) view.findViewById(R.id.video);
        this.avatarView = (AsyncCircleImageView) view.findViewById(R.id.avatar);
        this.coverView = (AsyncImageView) view.findViewById(R.id.cover);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.commentCountView = (TextView) view.findViewById(R.id.comment_count);
        this.timeView = (TextView) view.findViewById(R.id.time_ago);
        this.sourceView = (TextView) view.findViewById(R.id.source_name);
        return view;
    }

    @Override
    protected final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Back in portrait: hand the hosting fragment to the caller.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DelegateHost host = getHost();
            if (host != null && this.loadedCallback != null) {
                this.loadedCallback.accept((OperaFragment) host.getFragment());
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ActionMenu placeholderView = new PlaceholderView(getContext(), AppContext.getComponent().getNewsFeedController());
        placeholderView.setCurrentItem(this.clip.data);
        // ViewInitCallback receives the inflated control layout and wires its share and progress
        // buttons.
        placeholderView.inflateLayout(R.layout.fullscreen_video_control, new ViewInitCallback(this));
        placeholderView.setCallback(new FullscreenGestureHandler(this));
        this.video.setControls(placeholderView);
        this.video.loadThumbnail(this.clip.data.thumbnail.url, ImageView.ScaleType.FIT_CENTER);
        // The count line shows only for a positive count; for example, 3 picks the plural form for
        // 3, formats it with 3 and joins it to the posted string with spaces.
        if (this.clip.data.commentCount > 0) {
            this.commentCountView.setVisibility(View.VISIBLE);
            String commentsText = String.format(getContext().getResources().getQuantityString(R.plurals.comments, this.clip.data.commentCount), new Object[]{Integer.valueOf(this.clip.data.commentCount)});
            this.commentCountView.setText(TextFormatter.joinForLayout(this.commentCountView, commentsText, " ", this.commentCountView.getContext().getString(R.string.posted), " "));
        } else {
            this.commentCountView.setVisibility(View.GONE);
        }
        this.titleView.setText(this.clip.data.publisher.name);
        // Without a board, the source name and cover keep their layout defaults; a board without a
        // thumbnail still sets the name.
        if (this.clip.data.board != null) {
            this.sourceView.setText(this.clip.data.board.name);
            if (this.clip.data.board.thumbnail != null) {
                this.coverView.loadImage(this.clip.data.board.thumbnail.url, 0);
            }
        }
        this.timeView.setText(TimeAgo.format(this.clip.data.createTime));
        this.avatarView.loadImage(this.clip.data.publisher.portrait, 0);
        view.findViewById(R.id.dismiss).setOnClickListener(new DismissClickListener(this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.clip.start();
        DimmerHelper.show(ViewCompat.MEASURED_STATE_MASK, 0);
        // The player comes from ReplayPlayerCache, keyed by the clip's video, and is given the
        // FULLSCREEN view mode; onPause releases the whole cache.
        ReplayPlayer mediaPlayer = ReplayPlayerCache.acquireForItem(getContext(), this.clip.data.video);
        mediaPlayer.setSource(this.clip, OpenMode.CLICK, ArticleViewMode.FULLSCREEN);
        this.video.setMediaPlayer(mediaPlayer, true, !this.clip.hasFlag(16));
    }

    @Override
    public final void onPause() {
        // Undoes onResume: the dimmer goes off, the clip pauses, the view and the cached players
        // are released, and the clip is updated last.
        DimmerHelper.hide();
        this.clip.pause();
        this.video.release();
        ReplayPlayerCache.releaseAll();
        this.clip.update();
        super.onPause();
    }
}

/*
 * Overlay that shows a video item's state over its player: a duration message, either a file-size
 * info row or a state icon, a spinner, and a bar of play and buffer progress. setPlayer supplies
 * the VideoListener that attach polls through a Repeater and reads the current state from.
 * setState maps each PlaybackState to which of these parts are visible. An optional extra view,
 * inflated from a stub by initExtraView, takes the content's place on REPLACED and then fires the
 * empty callback. Taps go to the ControlsCallback, and double taps are dropped while the extra
 * view is showing.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

public final class ContentStateView extends VideoControlsView implements VideoControls {
    /**
     * The player whose buffering, state and progress drive this view; until setPlayer it is null,
     * so attach reports IDLE and the spinner stays hidden.
     */
    protected VideoListener download;

    protected ProgressBar progressBar;
    /**
     * Runs the progress callback set in attach until detach stops it.
     */
    protected Repeater updater;
    protected ProgressBar bufferProgress;

    protected ViewGroup infoContainer;
    protected ViewGroup contentContainer;

    protected ViewStub secondaryStub;

    protected TextView messageText;
    protected StylingTextView sizeText;
    protected StylingImageView iconView;

    protected ViewStub extraStub;
    protected View extraView;

    protected ControlsCallback listener;
    /**
     * Given this view after a REPLACED state has been laid out; initExtraView sets it together
     * with the extra view.
     */
    protected ValueConsumer<View> emptyCallback;

    public ContentStateView(Context context) {
        super(context);
        inflate(context, R.layout.video_content_state, this);

        contentContainer = (ViewGroup) findViewById(R.id.content_state_container);

        progressBar = (ProgressBar) findViewById(R.id.content_state_progress);
        secondaryStub = (ViewStub) findViewById(R.id.content_state_stub);

        messageText = (TextView) findViewById(R.id.content_state_message);

        // Looked up by the same id as secondaryStub, so both fields hold the same stub;
        // initExtraView inflates it.
        extraStub = (ViewStub) findViewById(R.id.content_state_stub);
        bufferProgress = (ProgressBar) findViewById(R.id.content_state_buffer);

        infoContainer = (ViewGroup) findViewById(R.id.content_state_info);

        sizeText = (StylingTextView) findViewById(R.id.content_state_size);
        iconView = (StylingImageView) findViewById(R.id.content_state_icon);

        updater = new Repeater();
    }

    /**
     * Used by most states. Because it may reset the icon to the play image, any state that needs a
     * different icon must set it afterwards. It hides the extra view whenever one exists.
     */
    private void updateLoadingUi() {
        // Without a listener, or while it is not buffering, the spinner is hidden and the fixed icon is
        // shown.
        if (download == null || !download.isBuffering()) {
            progressBar.setVisibility(View.GONE);
            iconView.setImageResource(R.drawable.ic_video_state_play);
        }
        else {
            progressBar.setVisibility(VISIBLE);
        }
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }

    /**
     * Like updateLoadingUi, but it never touches the icon and leaves the spinner as it was when no
     * player is set. The extra view is still hidden, so REPLACED shows it again after this call.
     */
    private void updateDownloadingUi() {
        if (download != null) {
            progressBar.setVisibility(!download.isBuffering() ? View.GONE : VISIBLE);
        }
        if (extraView != null) {
            extraView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void attach() {
        // The callback reads the player on each tick, so a player set later by setPlayer is picked
        // up without attaching again.
        updater.setCallback(() -> {
            if (download == null || download == null) {
                return;
            }

            // Gives the played share as a whole percent, and a zero duration gives 0 instead of
            // dividing by zero. For example, position 30000 of duration 120000 gives 30000 * 100 /
            // 120000 = 25.
            int progress = (int) (download.getDuration() == 0
                    ? 0 : download.getPosition() * 100 / download.getDuration());
            bufferProgress.setSecondaryProgress(download.getBufferPercent());
            bufferProgress.setProgress(progress);
        });
        updater.start();

        // Brings the visibilities in line with the player's current state right away, rather than
        // waiting for a state change.
        setState(download == null ?
                PlaybackState.IDLE : download.getState());
    }

    @Override
    public final void setState(int state) {
        // Each case first calls one of the two helpers and then overrides visibilities. Where a
        // case sets progressBar itself (IDLE, LOADING, ENDED, REPLACED, UNSUPPORTED), the helper's
        // spinner choice does not last.
        switch (state) {
            case PlaybackState.IDLE:
                updateLoadingUi();
                messageText.setVisibility(VISIBLE);
                contentContainer.setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            // Leaves contentContainer as the previous state set it.
            case PlaybackState.LOADING:
                updateLoadingUi();
                messageText.setVisibility(VISIBLE);
                progressBar.setVisibility(VISIBLE);
                break;
            case PlaybackState.PLAYING:
                updateLoadingUi();
                messageText.setVisibility(VISIBLE);
                contentContainer.setVisibility(View.GONE);
                break;
            case PlaybackState.PAUSED:
                updateDownloadingUi();
                messageText.setVisibility(VISIBLE);
                contentContainer.setVisibility(View.GONE);
                break;
            case PlaybackState.ENDED:
                updateLoadingUi();
                messageText.setVisibility(VISIBLE);
                contentContainer.setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case PlaybackState.FAILED:
                updateDownloadingUi();
                messageText.setVisibility(VISIBLE);
                contentContainer.setVisibility(VISIBLE);
                break;
            // If the extra view has been inflated, it takes the content's place; without it the
            // content stays visible. The empty callback runs only after the visibilities are set.
            case PlaybackState.REPLACED:
                updateDownloadingUi();
                messageText.setVisibility(View.GONE);
                if (extraView != null) {
                    extraView.setVisibility(View.VISIBLE);
                    contentContainer.setVisibility(View.GONE);
                } else {
                    contentContainer.setVisibility(VISIBLE);
                }
                progressBar.setVisibility(View.GONE);
                if (emptyCallback != null) {
                    emptyCallback.accept(this);
                }
                break;
            case PlaybackState.UNSUPPORTED:
                updateLoadingUi();
                messageText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
                // Set after updateLoadingUi, which may have just set the play icon, so the
                // unsupported icon is the one that remains.
                iconView.setImageResource(R.drawable.ic_video_state_unsupported);
                contentContainer.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * The shown duration comes from the bound item in bindItem, so durations reported here are
     * ignored.
     */
    @Override
    public final void setDuration(long value) { }

    public final void setListener(ControlsCallback listener) {
        this.listener = listener;
    }

    /**
     * The duration goes through formatSeconds, so 95 becomes 01:35. showInfo picks between the
     * info row, with the size formatted by Android's Formatter, and the state icon. Exactly one of
     * the two is visible afterwards.
     */
    public final void bindItem(Post post, boolean showInfo) {
        messageText.setText(DurationFormat.
                formatSeconds(post.video.duration));
        if (showInfo) {
            infoContainer.setVisibility(VISIBLE);
            iconView.setVisibility(View.GONE);
            sizeText.setText(Formatter.
                    formatFileSize(getContext(), post.video.size));
        } else {
            infoContainer.setVisibility(View.GONE);
            iconView.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void setPlayer(VideoListener listener) {
        download = listener;
    }

    /**
     * init receives the new view to set it up; the view starts GONE until a REPLACED state. Call
     * this once, since a ViewStub can be inflated only once.
     */
    public final void initExtraView(ValueConsumer<View> init, ValueConsumer<View> empty) {
        extraStub.setLayoutResource(R.layout.video_content_state_extra);
        extraView = extraStub.inflate();
        extraView.setVisibility(View.GONE);
        init.accept(extraView);

        emptyCallback = empty;
    }

    /**
     * Stops polling and drops the callback, so the Repeater no longer refers to this view or its
     * player. attach sets a new callback.
     */
    @Override
    public final void detach() {
        updater.stop();
        updater.setCallback(null);
    }

    @Override
    public final void onTap() {
        if (listener != null) {
            listener.onTap();
        }
    }

    /**
     * While the extra view is visible, double taps are consumed here rather than forwarded.
     */
    @Override
    public final void onDoubleTap() {
        if (extraView == null || extraView.getVisibility() != VISIBLE) {
            if (listener != null) {
                listener.onDoubleTap();
            }
        }
    }
}

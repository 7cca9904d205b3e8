/*
 * Binds one download row in a RecyclerView. updateContent turns the Download in item into title,
 * status text and color, progress bar, time, new badge, action icon and background, while
 * ThumbnailController handles the image. onClick only toggles selection in selection mode, and
 * otherwise pauses, resumes, restarts, opens or controls audio playback depending on the download
 * state. ProgressAnimator2 feeds a smoothed byte count into the progress text while the download
 * is active. A lazily created PlaybackProgressListener takes over the status and time views during
 * audio playback.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import android.support.v7.widget.RecyclerView;

public final class DownloadViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Download shown by this row, assigned from outside; while it is null, updateContent and both
     * click handlers do nothing.
     */
    Download item;
    private final DownloadHolderRef observer = new DownloadHolderRef(this, (byte) 0);
    final RebindRunnable rebindTask = new RebindRunnable(this);
    /**
     * Last state applied by setState; because it starts at OFF, a first setState(OFF) leaves the
     * bar's visibility as inflated.
     */
    private ProgressState progressState = ProgressState.OFF;
    final ProgressAnimator2 progressAnimator = new ProgressAnimator2(this);
    static final int UPDATE_INTERVAL_MS = (int) TimeUnit.SECONDS.toMillis(1);
    /**
     * Created on demand by getPlaybackListener and set back to null by the listener's onFinished,
     * so a later playback gets a fresh instance.
     */
    PlaybackProgressListener progressTicker;
    /**
     * Shared click debounce: isRecent() drops action-button and row clicks, and lastUptime is
     * stamped after a handled action or a successful open.
     */
    private final ThrottleTimer clickThrottle;
    private final SelectionTracker2 selectionManager;
    private final ItemActionHandler actionHandler;
    private final DownloadFilter itemStyle;
    private final TextView titleView;
    final StylingTextView statusView;
    private final ProgressBar progressBar;
    private final StylingImageView thumbnailView;
    final View timeContainer;
    final TextView timeView;
    private final View newBadgeView;
    private final View actionButton;
    private final StylingImageView iconView;
    final ThumbnailController thumbnail;
    private final BackgroundDrawables backgrounds;
    private final ProgressBackdrop progressDrawable;

    /**
     * Looks up the child views and makes this holder the click listener for the row, action button
     * and thumbnail and the long-click listener for the row. It then builds the thumbnail
     * controller, the background pair and the progress drawables.
     */
    DownloadViewHolder(View view, ThrottleTimer ticker, SelectionTracker2 selectionManager,
                              ItemActionHandler actionHandler, DrawablePair drawablePair,
                              DownloadFilter downloadStorage) {
        super(view);
        this.clickThrottle = ticker;
        this.selectionManager = selectionManager;
        this.actionHandler = actionHandler;
        this.itemStyle = downloadStorage;
        titleView = (TextView) view.findViewById(R.id.title);
        statusView = (StylingTextView) view.findViewById(R.id.status);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        thumbnailView = (StylingImageView) view.findViewById(R.id.thumbnail);
        timeContainer = view.findViewById(R.id.time_container);
        timeView = (TextView) view.findViewById(R.id.time);
        newBadgeView = view.findViewById(R.id.new_badge);
        actionButton = view.findViewById(R.id.action_button);
        iconView = (StylingImageView) view.findViewById(R.id.action_icon);
        view.setTag(R.id.style_as_primary, true);
        view.setTag(R.id.hue_from_image, true);
        view.setOnClickListener(this);
        actionButton.setOnClickListener(this);
        thumbnailView.setOnClickListener(this);
        view.setOnLongClickListener(this);
        thumbnail = new ThumbnailController(thumbnailView, drawablePair);
        backgrounds = new BackgroundDrawables(itemView.getBackground());
        progressDrawable = new ProgressBackdrop(
                ViewDirectionUtils.isRtlView(itemView), itemView.getContext(), (byte) 0);
        progressBar.setProgressDrawable(progressDrawable.layers);
        // A scale of 10000 lets a 0..1 fraction map to integer progress, e.g. 0.25 becomes 2500 in
        // updateProgressBar.
        progressBar.setMax(10000);
        // The indeterminate sliver is anchored to the start side: right for right-to-left layouts,
        // left otherwise.
        int gravity = ViewDirectionUtils.isRtlView(itemView)
                ? Gravity.RIGHT : Gravity.LEFT;
        int lightColor = ColorCompat.getColor(itemView.getContext(),
                R.color.download_progress_fill_indeterminate);
        int darkColor = ColorCompat.getColor(itemView.getContext(),
                R.color.download_progress_fill);
        // Indeterminate look: a full-width layer in the indeterminate color under an eighth-width
        // layer in the fill color whose offset follows the drawable level.
        GradientDrawable backgroundPart = new GradientDrawable();
        ProgressBackdrop.applyShape(backgroundPart, lightColor);
        ClippedGradientDrawable foreground = new ClippedGradientDrawable(gravity);
        ProgressBackdrop.applyShape(foreground, darkColor);
        progressBar.setIndeterminateDrawable(
                ProgressBackdrop.layerPair(backgroundPart, foreground));
    }

    /**
     * A resource id of 0 means no icon, so the view is removed from layout instead of showing an
     * empty image.
     */
    private void setIconResource(int iconRes) {
        if (iconRes == 0) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(iconRes);
        }
    }

    /**
     * Turning clicks off also turns on duplicate-parent-state, so the child draws the row's
     * pressed and selected states instead of its own.
     */
    private static void setClickableState(View view, boolean enable) {
        view.setClickable(enable);
        view.setFocusable(enable);
        view.setDuplicateParentStateEnabled(!enable);
    }

    /**
     * Views are touched only when the state changes. OFF hides the bar without reading its
     * colorRes of 0; the other states recolor the backdrop's background layer before showing the
     * bar.
     */
    private void setState(ProgressState state) {
        if (progressState != state) {
            progressState = state;
            if (state == ProgressState.OFF) {
                progressBar.setVisibility(View.GONE);
            } else {
                int stateColor = ColorCompat.getColor(itemView.getContext(), state.colorRes);
                progressDrawable.background.setColor(stateColor);
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setStatusAndColor(String status) {
        setStatusText(status);
        statusView.setTextColor(ColorCompat.getColor(itemView.getContext(), R.color.text));
    }

    static boolean isCompletedOk(Download download) {
        return download.getState() == TaskState.COMPLETED && download.file.exists();
    }

    /**
     * Compares with the current text first, so an equal value leaves the view untouched; text must
     * not be null.
     */
    void setStatusText(String text) {
        if (!text.equals(statusView.getText())) {
            statusView.setText(text);
        }
    }

    /**
     * The time and its container are shown or hidden together, and the new badge takes the same
     * flag, so hiding the time always hides the badge.
     */
    private void setTimeVisible(boolean visible) {
        if (visible) {
            timeView.setVisibility(View.VISIBLE);
            timeContainer.setVisibility(View.VISIBLE);
            updateDateText();
        } else {
            timeView.setVisibility(View.GONE);
            timeContainer.setVisibility(View.GONE);
        }
        updateNewBadge(visible);
    }

    static boolean canResume(Download download) {
        return download.isResumable();
    }

    final void updateProgressBar(boolean fill) {
        // The bar spins only when the total size is unknown and fill is requested. Otherwise the
        // 0..1 progress is scaled, e.g. 0.376 becomes 3760 of 10000; while spinning, the old
        // progress value is left as it was.
        final boolean indeterminate = !item.hasTotalSize() && fill;
        progressBar.setIndeterminate(indeterminate);
        if (!indeterminate) {
            int updatedProgress = Math.round(item.getProgress() * 10000);
            progressBar.setProgress(updatedProgress);
        }
    }

    final void updateProgressText() {
        // Active downloads show the animator's smoothed byte count, truncated to a long; inactive
        // ones show the real downloaded byte count.
        setStatusAndColor(DownloadFileUtils.formatProgress(itemView.getContext(), item,
                item.isActive() ? (long) progressAnimator.progress : item.getDownloadedBytes()));
    }

    private void updateNewBadge(boolean animate) {
        // The badge shows only when asked for, when the download finished under 60 s ago and when
        // it hasn't been opened. E.g. finished 30 s ago and unopened gives visible, 90 s ago gives
        // gone.
        long diff = System.currentTimeMillis() - item.getFinishTime();
        if (animate && diff < 60000 && !item.opened) {
            newBadgeView.setVisibility(View.VISIBLE);
        } else {
            newBadgeView.setVisibility(View.GONE);
        }
    }

    final void updateDateText() {
        // Under a minute since the timestamp shows the fixed just-now string; older items get a
        // relative time string.
        if (System.currentTimeMillis() - item.getTimestamp() < 60_000) {
            timeView.setText(itemView.getResources().getString(R.string.just_now));
        } else {
            String relativeTime = StringUtils.relativeTime(new Date(item.getTimestamp()));
            timeView.setText(relativeTime);
        }
    }

    /**
     * Rebuilds the file-type placeholder for the media category and stores it as the thumbnail's
     * pending image. It is drawn right away, without animation, only when the row isn't selected;
     * a selected row keeps its current image until updateImage runs again.
     */
    final void bindItem() {
        MediaCategory category = item.getMediaType();
        DrawablePair placeholder = new DrawablePair(
                DownloadFileUtils.getFileTypeDrawable(itemView.getContext(), category),
                DownloadFileUtils.getFileTypeBackground(itemView.getContext(), category));
        boolean selected = selectionManager.isSelected(item.id);
        this.thumbnail.pendingImage = placeholder;
        if (!selected) {
            this.thumbnail.updateImage(false, false);
        }
    }

    final void updateContent(boolean update) {
        if (item != null && itemView.isAttachedToWindow()) {
            // In selection mode the thumbnail and action button stop taking clicks, and the button
            // becomes invisible while keeping its space in the layout.
            boolean interactive = !selectionManager.selectionEnabled;
            setClickableState(thumbnailView, interactive);
            setClickableState(actionButton, interactive);
            actionButton.setVisibility(interactive ? View.VISIBLE : View.INVISIBLE);
            boolean selected = selectionManager.isSelected(item.id);
            BackgroundDrawables drawables = backgrounds;
            View view = itemView;
            Drawable drawable = selected ? drawables.selectedDrawable : drawables.normalDrawable;
            if (update && RippleUtils.isRipple(drawable)) {
                drawable.setVisible(false, false);
            }
            view.setBackground(drawable);
            // Has an effect only when the item is active and the animator isn't already running,
            // so repeated binds don't restart it.
            progressAnimator.startAnimation();
            // The retry icon is the default, kept by a paused download that isn't moving and by a
            // failed one whose file still exists.
            int iconRes = R.drawable.ic_download_action_retry;
            switch (item.getState()) {
                case IN_PROGRESS:
                    setTimeVisible(false);
                    setIconResource(R.drawable.ic_download_action_pause);
                    setState(ProgressState.ON);
                    updateProgressBar(true);
                    updateProgressText();
                    break;
                case PAUSED:
                    int stringRes;
                    // Status priority: moving to SD card (with the cancel icon), then pending
                    // (queued or waiting for Wi-Fi), then plain paused.
                    if (AppContext.getStorageHelper().isMoving(item)) {
                        stringRes = R.string.download_status_moving_to_sd;
                        iconRes = R.drawable.ic_download_action_cancel;
                    } else if (item.isPending()) {
                        stringRes = AppContext.getStorageHelper().isQueued(item)
                                ? R.string.download_status_queued : R.string.download_status_waiting_for_wifi;
                    } else {
                        stringRes = R.string.download_status_paused;
                    }
                    setTimeVisible(false);
                    setState(ProgressState.ON_PAUSED);
                    updateProgressBar(false);
                    String text = itemView.getContext().getString(stringRes);
                    setStatusAndColor(text);
                    setIconResource(iconRes);
                    break;
                case FAILED:
                    // Whether the file still exists picks both text and icon. If it exists, the
                    // status text comes from DownloadFileUtils and the retry icon shows; if it is
                    // missing, the unrecoverable message and the restart icon show.
                    boolean canResume = item.file.exists();
                    String statusText = canResume
                            ? DownloadFileUtils.getStatusText(itemView.getContext(), item)
                            : itemView.getContext().getString(R.string.download_error_unknown_error_unrecoverable);
                    setTimeVisible(false);
                    setState(ProgressState.OFF);
                    setStatusText(statusText);
                    statusView.setTextColor(ColorCompat.getColor(itemView.getContext(),
                            R.color.error_color));
                    setIconResource(canResume ? iconRes : R.drawable.ic_download_action_restart);
                    break;
                case COMPLETED:
                    // A present file shows size, time and no action icon; a missing file shows the
                    // unrecoverable message, no time or badge, and the restart icon.
                    boolean resumable = item.file.exists();
                    String statusLabel = resumable
                            ? DownloadFileUtils.formatDownloadSize(itemView.getContext(), item)
                            : itemView.getContext().getString(R.string.download_error_unknown_error_unrecoverable);
                    // The badge is set here because the status and time calls below are skipped
                    // while playback is active, which leaves those views to
                    // PlaybackProgressListener.
                    updateNewBadge(resumable);
                    setState(ProgressState.OFF);
                    if (!item.isPlaybackActive()) {
                        setStatusAndColor(statusLabel);
                        setTimeVisible(resumable);
                    }
                    iconRes = resumable ? 0 : R.drawable.ic_download_action_restart;
                    setIconResource(iconRes);
                    break;
            }
            titleView.setText(item.getDisplayName());
        }
    }

    /**
     * Unlike updateContent, this reads item.id without a null check, so item must be set.
     */
    final void updateAll(boolean imageAnimation, boolean contentAnimation) {
        updateContent(contentAnimation);
        boolean selected = selectionManager.isSelected(item.id);
        this.thumbnail.updateImage(selected, imageAnimation);
    }

    final PlaybackProgressListener getPlaybackListener() {
        if (progressTicker == null) {
            progressTicker = new PlaybackProgressListener(this);
        }
        return progressTicker;
    }

    @Override
    public final void onClick(View view) {
        if (item == null) {
            return;
        }
        // In selection mode every click, on the row, thumbnail or action button, toggles selection
        // instead of acting.
        if (selectionManager.selectionEnabled) {
            selectionManager.toggle(item.id);
            return;
        }
        switch (view.getId()) {
            case R.id.action_button: {
                // A click soon after the last stamped action is dropped; the stamp is taken after
                // the handler returns.
                if (clickThrottle.isRecent()) {
                    break;
                }
                actionHandler.onItemAction(this, actionButton);
                clickThrottle.lastUptime = SystemClock.uptimeMillis();
                break;
            }
            case R.id.thumbnail:
                selectionManager.toggle(item.id);
                break;
            case R.id.download_item:
                // Row clicks are debounced, but only a successful open stamps the time, so pause,
                // resume and restart don't hold back the next click.
                if (clickThrottle.isRecent()) {
                    break;
                }
                switch (item.getState()) {
                    case IN_PROGRESS:
                        item.pause(true);
                        break;
                    case PAUSED:
                        AppContext.getStorageHelper().resume(item, true);
                        break;
                    case FAILED:
                        // When shouldRedownload holds, a dialog for the item's URL is shown
                        // instead of any retry.
                        if (DownloadFileUtils.shouldRedownload(item)) {
                            ExpiredDownloadDialog.newInstance(item.getUrl()).requestShow(itemView.getContext());
                            break;
                        }
                        DownloadError error = item.getError();
                        // A security-related error is cleared before retrying; then an existing
                        // partial file is resumed and a missing one is restarted from scratch.
                        if (error != null && error.securityRelated) {
                            item.resetError();
                        }
                        if (item.file.exists()) {
                            AppContext.getStorageHelper().resume(item, true);
                            break;
                        }
                        AppContext.getStorageHelper().restartDownload(item);
                        break;
                    case COMPLETED:
                        if (!item.file.exists()) {
                            AppContext.getStorageHelper().restartDownload(item);
                            break;
                        }
                        MediaCategory type = item.getMediaType();
                        boolean isAudio = type == MediaCategory.AUDIO ||
                                type == MediaCategory.AUDIO_PLAYLIST;
                        // During active audio playback the row click toggles it through the media
                        // controller. It pauses if the tick is running and plays otherwise, and
                        // does either only when the browser is connected.
                        if (isAudio && item.isPlaybackActive()) {
                            if (getPlaybackListener().running) {
                                AudioNotifier notifier = AudioNotifier.getInstance();
                                if (notifier.browser != null && notifier.browser.isConnected()) {
                                    notifier.controller.getTransportControls().pause();
                                }
                            } else {
                                AudioNotifier notifier = AudioNotifier.getInstance();
                                if (notifier.browser != null && notifier.browser.isConnected()) {
                                    notifier.controller.getTransportControls().play();
                                }
                            }
                            break;
                        }
                        // On a successful open the click time is stamped, and audio items get this
                        // row's playback listener attached.
                        if (AppContext.getStorageHelper().openDownload(item, itemView.getContext(), false)) {
                            clickThrottle.lastUptime = SystemClock.uptimeMillis();
                            if (isAudio) {
                                item.setPlaybackListener(getPlaybackListener());
                            }
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onLongClick(android.view.View view) {
        if (item == null) {
            return false;
        }
        // Returning true consumes the long press, so the row doesn't also receive the click.
        selectionManager.toggle(item.id);
        return true;
    }
}

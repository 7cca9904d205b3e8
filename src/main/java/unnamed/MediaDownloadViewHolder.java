/*
 * Drives one row of the media downloads list. bind fills the title, size and thumbnail.
 * refreshDownload finds the matching Download through the fragment and subscribes a
 * DownloadEventHandler2 to it. updateState turns that download into a state number, which picks
 * the visible actionContainer child, the status glyph and the background. Bus callbacks re-enter
 * updateState with animation, so changes cross-fade or scale inside one AnimatorSet. Taps on
 * actionContainer act on the state, other taps open a DownloadMenu, a long press offers removal,
 * and recycle releases the subscription and animation before reuse.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.ProgressCircle;
import com.opera.android.custom_views.Spinner;
import com.opera.android.custom_views.StylingTextView;
import com.opera.android.custom_views.TwoLineMiddleEllipsizedTextView;
import com.opera.android.downloads.media.MediaDownloadsFragment;
import android.support.v7.widget.RecyclerView;

public final class MediaDownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener, ItemStateListener {
    protected final AsyncImageView thumbnail;
    protected final TwoLineMiddleEllipsizedTextView titleView;
    protected final  ImageView statusIcon;
    protected final  Spinner spinner;
    protected final ViewGroup actionContainer;
    /**
     * Bus subscriber for the current download. It is null when there is no download or after
     * recycle, and it is replaced whenever refreshDownload sees a different download object.
     */
    private DownloadEventHandler2 busSubscription;
    /**
     * Result of MediaDownloadsFragment.findDownload for item; null when the lookup finds nothing
     * or after recycle.
     */
    protected Download download;
    protected DownloadItem item;
    final MediaDownloadsFragment fragment;
    /**
     * A MediaRowState value; 0 means no state yet (fresh or recycled). The switches below use the
     * values 1..6 of MediaRowState as case labels.
     */
    protected int state;
    /**
     * The running state-change AnimatorSet, or null; ClearAnimatorListener nulls it when the set
     * ends, so updateState and recycle only cancel a live one.
     */
    Animator animator;
    /**
     * Passed with item to MediaDownloadsFragment.findDownload in refreshDownload.
     */
    final boolean wifiOnly;

    public MediaDownloadViewHolder(MediaDownloadsFragment fragment, View itemView, boolean wifiOnly) {
        super(itemView);
        this.fragment = fragment;
        this.wifiOnly = wifiOnly;
        this.titleView = (TwoLineMiddleEllipsizedTextView) itemView.findViewById(R.id.download_title);
        this.thumbnail = (AsyncImageView) itemView.findViewById(R.id.media_layout);
        this.statusIcon = (ImageView) itemView.findViewById(R.id.download_left_icon);
        this.spinner = (Spinner) itemView.findViewById(R.id.media_button_spinner);
        this.actionContainer = (ViewGroup) itemView.findViewById(R.id.action_container);
        // One forwarding listener takes both tap and long press for the whole row, while
        // actionContainer taps reach onClick directly.
        ForwardingThrottledClickListener listener = new ForwardingThrottledClickListener(this, this);
        itemView.setOnClickListener(listener);
        itemView.setOnLongClickListener(listener);
        this.actionContainer.setOnClickListener(this);
        TwoLineMiddleEllipsizedTextView title = this.titleView;
        // The same colour is applied to all three line views of the title below.
        int actionIconColor = ColorCompat.getColor(itemView.getContext(), R.color.black_87);
        StylingTextView[] views = new StylingTextView[]{title.firstLineView, title.middleLineView, title.lastLineView};

        for (int i = 0; i < 3; ++i) {
            StylingTextView lineView = views[i];
            lineView.setTextColor(actionIconColor);
        }

        title = this.titleView;
        // getDimension returns raw pixels for the screen density, e.g. a 16dp value on a density
        // 2.0 screen yields 32.0f.
        float titleTextSize = itemView.getResources().getDimension(R.dimen.media_download_title_text_size);
        StylingTextView[] sizedViews = new StylingTextView[]{title.firstLineView, title.middleLineView, title.lastLineView};

        // The unit matches the pixel value getDimension returns.
        for (int i = 0; i < 3; ++i) {
            StylingTextView lineView = sizedViews[i];
            lineView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        }

    }

    /**
     * Maps a row state to the id of the actionContainer child that shows it. States 2 and 3 share
     * the progress circle, and 0 or any other unlisted value gives -1.
     */
    private static int getStateViewId(int state) {
        int viewId;
        switch (state) {
            case 1:
                viewId = R.id.ready_to_download;
                break;
            case 2:
            case 3:
                viewId = R.id.progress_container;
                break;
            case 4:
                viewId = R.id.remove_icon;
                break;
            case 5:
                viewId = R.id.remove_failed_icon;
                break;
            case 6:
                viewId = R.id.retry_icon;
                break;
            default:
                viewId = -1;
        }

        return viewId;
    }

    /**
     * Static hook through which ClearAnimatorListener forgets the finished set; the null return
     * value carries nothing.
     */
    static Animator clearAnimator(MediaDownloadViewHolder holder) {
        holder.animator = null;
        return null;
    }

    /**
     * Undoes what the fade and scale animators change, so a reused child starts fully opaque at
     * normal size.
     */
    private static void resetViewState(View view) {
        view.setAlpha(1.0F);
        view.setScaleX(1.0F);
        view.setScaleY(1.0F);
    }

    /**
     * Static entry through which SwapAnimationEndListener reaches the same reset.
     */
    static void resetView(View view) {
        resetViewState(view);
    }

    /**
     * The start alpha is applied at once, before the first frame. The returned 250 ms linear
     * animator is not started here; updateState starts it as part of a set.
     */
    private Animator fadeAnimator(View view, float from, float to) {
        view.setAlpha(from);
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250L);
        animator.setInterpolator(Interpolators2.linear);
        animator.addUpdateListener(new AlphaAnimatorListener(this, view));
        return animator;
    }

    /**
     * Like fadeAnimator, but it drives scaleX and scaleY together with the caller's interpolator,
     * and the view jumps to the start scale immediately.
     */
    private Animator scaleAnimator(View view, float from, float to, Interpolator interpolator) {
        view.setScaleX(from);
        view.setScaleY(from);
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250L);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(new ScaleAnimatorListener(this, view));
        return animator;
    }

    /**
     * statusIcon and spinner share a slot, so exactly one is visible. INVISIBLE rather than GONE
     * keeps the layout space.
     */
    private void setSpinnerVisible(boolean visible) {
        this.statusIcon.setVisibility(visible ? View.INVISIBLE : View.VISIBLE);
        this.spinner.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Recomputes state on every call. Only when the value differs from the previous one does it
     * redraw the status glyph, click enablement, the visible actionContainer child and the
     * background. The progress work after that runs on every call. isAnimating chooses between an
     * instant swap of children and a two-step AnimatorSet.
     */
    private void updateState(boolean isAnimating) {
        int previousState = this.state;
        // ACTIVE is used only when the fragment's current download is this row's download and it
        // is not removed. Every other case, including a null download, is classified by
        // MediaRowState.stateOf.
        this.state = (!isCurrentDownload() || this.download == null || this.download.removed) ? MediaRowState.stateOf(this.download) : MediaRowState.ACTIVE;
        if (this.state != previousState) {
            if (item != null) {
                // The completed glyph replaces the pending one only for item types 1 and 2. Types
                // 0 and 3 always get a fixed glyph, and any other type leaves the icon unchanged.
                boolean isCompleted = download != null && download.getState() == TaskState.COMPLETED;
                int statusIconRes;
                switch (item.type) {
                    case 0:
                        statusIconRes = R.string.glyph_media_download_view_holder_531;
                        this.statusIcon.setImageDrawable(DrawableLoader.loadDrawable(itemView.getContext(), statusIconRes));
                        break;
                    case 1:
                        statusIconRes = isCompleted ? R.string.glyph_media_download_view_holder_532 : R.string.glyph_media_download_view_holder_52f;
                        this.statusIcon.setImageDrawable(DrawableLoader.loadDrawable(itemView.getContext(), statusIconRes));
                        break;
                    case 2:
                        statusIconRes = isCompleted ? R.string.glyph_media_download_view_holder_532 : R.string.glyph_media_download_view_holder_533;
                        this.statusIcon.setImageDrawable(DrawableLoader.loadDrawable(itemView.getContext(), statusIconRes));
                        break;
                    case 3:
                        statusIconRes = R.string.glyph_media_download_view_holder_530;
                        this.statusIcon.setImageDrawable(DrawableLoader.loadDrawable(itemView.getContext(), statusIconRes));
                        break;
                    default:
                        break;
                }
            }
            int newState = this.state;
            // A transition still running is cancelled before new views are set up; the set's end
            // listener then clears animator.
            if (this.animator != null) {
                this.animator.cancel();
            }
            boolean isClickable;
            // Only states 1 to 4 leave actionContainer tappable, the same states onClick handles;
            // 5, 6 and any other value disable it.
            switch (newState) {
                case 1:
                case 2:
                case 3:
                case 4:
                    isClickable = true;
                    break;
                default:
                    isClickable = false;
                    break;
            }
            this.actionContainer.setEnabled(isClickable);
            this.actionContainer.setClickable(isClickable);
            int newStateViewId = getStateViewId(newState);
            // Without animation every child is shown or hidden at once and reset, which also
            // clears the alpha or scale left by a cancelled transition.
            if (!isAnimating) {
                for (int i = 0, stateViewCount = this.actionContainer.getChildCount(); i < stateViewCount; ++i) {
                    View child = this.actionContainer.getChildAt(i);
                    child.setVisibility(child.getId() == newStateViewId ? View.VISIBLE : View.INVISIBLE);
                    resetViewState(child);
                }
                // The circle style depends on state, so it is refreshed whenever the progress
                // child becomes the one shown.
                if (newStateViewId == R.id.progress_container) {
                    updateCircleStyle();
                }
            } else {
                int previousStateViewId = getStateViewId(previousState);
                // Going between states 2 and 3 keeps the same child, so only the circle's colour
                // and scale change, with no animation.
                if (previousStateViewId == newStateViewId) {
                    updateCircleStyle();
                } else {
                    View previousStateView = this.actionContainer.findViewById(previousStateViewId);
                    View newStateView = this.actionContainer.findViewById(newStateViewId);
                    // The new child becomes visible here, but creating its animator below sets its
                    // alpha or scale to 0 at once, so it stays unseen until its half of the
                    // sequence.
                    newStateView.setVisibility(View.VISIBLE);
                    resetViewState(newStateView);
                    Animator animator0;
                    // Leaving state 1 shrinks the old child on the high bezier curve; every other
                    // previous state fades it out.
                    switch (previousState) {
                        case 1:
                            animator0 = scaleAnimator(previousStateView, 1.0F, 0.0F, Interpolators2.bezierHigh);
                            break;
                        case 3:
                        default:
                            animator0 = fadeAnimator(previousStateView, 1.0F, 0.0F);
                            break;
                    }
                    Animator animator1;
                    // States 5 and 6 grow in on the low bezier curve; every other new state fades
                    // in.
                    switch (newState) {
                        case 3:
                            animator1 = fadeAnimator(newStateView, 0.0F, 1.0F);
                            break;
                        case 5:
                        case 6:
                            animator1 = scaleAnimator(newStateView, 0.0F, 1.0F, Interpolators2.bezierLow);
                            break;
                        default:
                            animator1 = fadeAnimator(newStateView, 0.0F, 1.0F);
                            break;
                    }
                    // When the outgoing half ends, the old child is hidden and reset, and the
                    // circle is restyled if it is the incoming view.
                    animator0.addListener(new SwapAnimationEndListener(this, previousStateView, newStateViewId));
                    this.animator = new AnimatorSet();
                    this.animator.addListener(new ClearAnimatorListener(this));
                    ((AnimatorSet) this.animator).playSequentially(animator0, animator1);
                    this.animator.start();
                }
            }

            // Only DONE rows get the done background; every other state sets the default drawable
            // again.
            int backgroundRes = this.state == MediaRowState.DONE ? R.drawable.download_done_background_media : R.drawable.news_category_settings_background;
            Drawable background = ColorCompat.getDrawable(itemView.getContext(), backgroundRes);
            itemView.setBackground(background);

        }
        // This switch runs even when the state is unchanged, so repeated refresh events keep the
        // circle's progress current. In state 4 it posts a FileResult for the fragment's browser
        // type on each call.
        switch (this.state) {
            case 2:
            case 3:
                updateProgress();
                break;
            case 4:
                EventBus.post(new FileResult(MediaDownloadsFragment.browserTypeOf(this.fragment)));
                break;
            default:
                break;
        }
    }

    /**
     * Hands the current subscriber to EventDispatcher.unregister and forgets it; a second call
     * does nothing because the field is then null.
     */
    private void unsubscribe() {
        if (this.busSubscription != null) {
            EventDispatcher.unregister(this.busSubscription);
            this.busSubscription = null;
        }

    }

    /**
     * True only when this row has a download and it is the same object the fragment holds in its
     * download field; the check compares references.
     */
    private boolean isCurrentDownload() {
        return this.download != null && this.fragment.download == this.download;
    }

    /**
     * Re-runs the fragment lookup and moves the subscription only when it returns a different
     * object; an unchanged download keeps its existing subscriber.
     */
    private void refreshDownload() {
        Download existingDownload = this.download;
        Download newDownload = MediaDownloadsFragment.findDownload(this.fragment, this.item, this.wifiOnly);
        if (newDownload != existingDownload) {
            // Moving straight from one download to another swaps the subscription to the new
            // download.
            if (existingDownload != null) {
                unsubscribe();
            }
            // A null result leaves busSubscription null, so this row has no subscriber of its own.
            if (newDownload != null) {
                this.busSubscription = new DownloadEventHandler2(newDownload, this);
            }
            this.download = newDownload;
        }

    }

    /**
     * Called from updateState in states 2 and 3 and from onAttached. In PROGRESS state the circle
     * is set to 0; otherwise it shows the download's own progress.
     */
    private void updateProgress() {
        ProgressCircle circle = (ProgressCircle) this.itemView.findViewById(R.id.progress_container);
        float progress = this.state == MediaRowState.PROGRESS ? 0.0F : this.download.getProgress();
        circle.setProgress(progress);
        circle.invalidate();

    }

    /**
     * PROGRESS draws the circle at 0.67 of full size in a light black tint; every other state
     * draws it at full size in grey. Both SwapAnimationEndListener and updateState call this after
     * the circle becomes the shown child.
     */
    final void updateCircleStyle() {
        ProgressCircle circle = (ProgressCircle) this.itemView.findViewById(R.id.progress_container);
        boolean inProgress = this.state == MediaRowState.PROGRESS;
        float scale;
        int progressColorId;
        int iconRes;
        int backgroundColorId;
        if (inProgress) {
            progressColorId = R.color.black_26;
            scale = 0.67F;
            backgroundColorId = progressColorId;
            iconRes = R.string.glyph_media_download_view_holder_52e;
        } else {
            iconRes = this.state == MediaRowState.READY ? R.string.glyph_media_download_view_holder_58c : R.string.glyph_progress_circle_58d;
            progressColorId = R.color.grey300;
            backgroundColorId = R.color.grey600;
            scale = 1.0F;
        }

        // ProgressCircle has no centre icon and no own background colour yet (iconRes and
        // backgroundColorId wait for them); only the progress colour is applied.
        circle.invalidate();
        int progressColor = ColorCompat.getColor(this.itemView.getContext(), progressColorId);
        // The colour list is cleared so the plain colour below takes effect.
        circle.progressColors = null;
        circle.progressColor = progressColor;
        circle.setScaleX(scale);
        circle.setScaleY(scale);
    }

    /**
     * Re-runs the lookup first so that updateState judges the new download; the change is applied
     * without animation.
     */
    @Override
    public final void onDownloadChanged() {
        refreshDownload();
        updateState(false);
    }

    /**
     * Fills the row from item, then derives the state. The order refreshDownload, updateState,
     * setSpinnerVisible matters because each step reads the download field the lookup sets. A null
     * item skips the text and thumbnail but still refreshes the download and state.
     */
    public final void bind(DownloadItem item) {
        this.item = item;
        if (this.item != null) {
            // A negative fileSize shows only the title. Otherwise the short size, e.g. "1.2 MB",
            // is appended after a space and tinted.
            if (this.item.fileSize < 0L) {
                this.titleView.setText(this.item.title);
            } else {
                long fileSize = this.item.fileSize;
                String size = Formatter.formatShortFileSize(itemView.getContext(), fileSize);
                SpannableString titleWithSize = new SpannableString(this.item.title + " " + size);
                int colorSpanSize = ColorCompat.getColor(itemView.getContext(), R.color.black_54);
                // The span starts at the title's length, so it covers the space and the size but
                // not the title.
                titleWithSize.setSpan(new ForegroundColorSpan(colorSpanSize), this.item.title.length(), titleWithSize.length(), 17);
                this.titleView.setText(titleWithSize);
            }
        }

        if (this.item != null) {
            // A null imageUrl clears the thumbnail, so a recycled view does not keep the previous
            // row's image.
            if (this.item.imageUrl != null) {
                this.thumbnail.loadImage(this.item.imageUrl, 0);
            } else {
                this.thumbnail.clearImage();
            }
        }
        refreshDownload();
        updateState(false);
        setSpinnerVisible(isCurrentDownload());
    }

    /**
     * Called by DownloadEventHandler2 on removal. A PROGRESS row is re-evaluated with animation,
     * and any row not in DONE has its circle progress redrawn.
     */
    @Override
    public final void onAttached() {
        if (this.state == MediaRowState.PROGRESS) {
            updateState(true);
        }
        if (this.state != MediaRowState.DONE) {
            updateProgress();
        }
    }

    /**
     * Re-evaluates with animation for finish, start and other progress events; it does not re-run
     * the lookup, so the download object stays the same.
     */
    @Override
    public final void onRefresh() {
        updateState(true);
    }

    /**
     * Clears everything bind set, so a reused holder starts with no download, no subscriber and
     * state 0, and the next updateState treats any nonzero state as a change.
     */
    public final void recycle() {
        setSpinnerVisible(false);
        unsubscribe();
        if (this.animator != null) {
            this.animator.cancel();
        }
        this.item = null;
        this.download = null;
        this.state = 0;
    }

    /**
     * Row taps and actionContainer taps both arrive here. Container taps act on the state and
     * return, and every other view opens the download menu.
     */
    @Override
    public final void onClick(View view) {
        AppContext.recordUserAction();
        // Without storage permission, taps within 400 ms of the previous one are ignored
        if (!PermissionManager.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
            // For example, with the stored stamp at 10000 ms, a tap at 10300 ms is dropped, while
            // one at 10500 ms goes through and becomes the new stamp.
            if (SystemClock.uptimeMillis() - MediaDownloadsFragment.getDownloadId(this.fragment) <= 400L) {
                return;
            }
            MediaDownloadsFragment.setDownloadId(this.fragment, SystemClock.uptimeMillis());
        }

        switch (view.getId()) {
            case R.id.action_container:
                // State 1 starts the schedule confirmation, 2 resumes and 3 pauses with an
                // animated refresh, and 4 deletes; other states do nothing here.
                switch (this.state) {
                    case 1:
                        new WifiScheduleAction(this.fragment, this).confirmSchedule();
                        break;
                    case 2:
                        AppContext.getDownloadManager().resume(this.download, true);
                        updateState(true);
                        break;
                    case 3:
                        this.download.setPaused(true);
                        updateState(true);
                        break;
                    case 4:
                        AppContext.getDownloadManager().deleteDownload(this.download);
                        break;
                }

                return;
            default:
        }
        DownloadMenu menu = new DownloadMenu(fragment, this);
        // The completed menu appears only when the menu's download has COMPLETED state; otherwise
        // the regular menu is shown.
        if (menu.download != null && menu.download.getState() == TaskState.COMPLETED) {
            menu.showCompletedMenu();
        } else {
            menu.showMenu();
        }
    }

    /**
     * Without a download it returns false, so the long press is not consumed. Otherwise it shows a
     * one-item remove menu, and ItemMenuListener turns the click into a delete.
     */
    @Override
    public final boolean onLongClick(View view) {
        if (this.download == null) {
            return false;
        } else {
            ActionMenuBuilder menuBuilder = new ActionMenuBuilder(itemView.getContext(), new ItemMenuListener(this), view);
            menuBuilder.addItem(R.string.download_menu_remove, R.string.glyph_download_menu_delete).show();
            return true;
        }
    }

}

/*
 * Toolbar button with three modes held in state: forward, reload and stop. setButtonFlags reads
 * bits 0x2, 0x4 and 0x8 to enable the button and choose a mode, and applyState swaps the icon only
 * when the mode actually changes. A click runs performAction: forward mode posts a history-forward
 * request, stop mode posts a stop-loading request, and reload mode starts a spinning progress
 * icon, logs the tap and reloads. Each branch then posts a matching NavigationEvent. A long press
 * opens the menu only in forward mode.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

import com.opera.android.custom_views.StylingImageView;

public abstract class ReloadStopButton extends NavigationBarView {
    private final StylingImageView button;
    ValueAnimator animator;
    private int state;

    public ReloadStopButton(final Context context) {
        super(context, null);
        // Starting in FORWARD makes a first applyState(FORWARD) a no-op, so the layout's own icon
        // stays until another mode is applied.
        this.state = ReloadButtonMode.FORWARD;
        this.button = findViewById(R.id.toolbar_reload_stop_button);
        this.button.setOnClickListener(ThrottledClickListener.wrap(new ReloadStopClickListener(this)));
        this.button.setOnLongClickListener(new ReloadStopLongClickListener(this));
    }

    private void applyState(final int newState) {
        if (this.state != newState) {
            this.state = newState;
            switch (this.state) {
                case ReloadButtonMode.FORWARD:
                    this.button.setImageResource(R.string.glyph_reload_stop_button_54c);
                    break;
                case ReloadButtonMode.RELOAD:
                    // The glyph is wrapped in a ProgressDrawableWrapper so performAction can
                    // animate its level. A plain resource image would fail the instanceof check
                    // there, and no spin would start.
                    final ProgressDrawableWrapper progressDrawable = new ProgressDrawableWrapper(DrawableLoader.loadDrawable(getContext(), R.string.glyph_reload_stop_button_54f));
                    this.button.setImageDrawable(progressDrawable);
                    break;
                case ReloadButtonMode.STOP:
                    this.button.setImageResource(R.string.glyph_stop);
                    break;
                // An unrecognized mode is still stored in state but leaves the icon as it was.
                default:
                    return;
            }
        }
    }

    private void cancelAnimation() {
        if (this.animator != null) {
            // cancel runs the listener registered in performAction, which clears the field as
            // well.
            this.animator.cancel();
            this.animator = null;
        }
    }

    @Override
    public final void setButtonFlags(final int buttonFlags) {
        super.setButtonFlags(buttonFlags);
        // Example: flags 0xC set both b2 and b3; b3 takes priority, so the button shows reload,
        // not stop. Flags 0x0 disable the button and fall back to forward.
        final boolean b = (buttonFlags & 0x2) != 0x0;
        final boolean b2 = (buttonFlags & 0x4) != 0x0;
        final boolean b3 = (buttonFlags & 0x8) != 0x0;
        this.button.setEnabled(b || b2 || b3);
        if (b3) {
            // A running spin finishes its current turn instead of restarting
            if (this.animator != null) {
                this.animator.setRepeatCount(1);
            } else {
                applyState(ReloadButtonMode.RELOAD);
            }
        } else {
            // Without bit 0x8 any spin is cancelled; bit 0x4 then selects stop, and its absence
            // selects forward.
            cancelAnimation();
            if (b2) {
                applyState(ReloadButtonMode.STOP);
            } else {
                applyState(ReloadButtonMode.FORWARD);
            }
        }
    }

    /**
     * Returning false outside forward mode leaves the long press unconsumed. The menu is anchored
     * on this button while it is visible, and on findAnchorView otherwise.
     */
    final boolean onLongPress() {
        if (this.state == ReloadButtonMode.FORWARD) {
            this.presenter.showMenu(false, (getVisibility() == VISIBLE) ? this.button : findAnchorView());
            return true;
        }
        return false;
    }

    final void performAction() {
        switch (this.state) {

            case ReloadButtonMode.FORWARD:
                EventBus.post(new HistoryNavigateOperation(NavigationDirection.FORWARD));
                EventBus.post(new NavigationEvent(NavigationAction.FORWARD));
                break;
            case ReloadButtonMode.RELOAD:
                // A tap while a spin is already running starts no second animator but still
                // reloads and posts RELOAD.
                if (this.animator == null) {
                    // The end angle is -360 in right-to-left layouts and 360 otherwise.
                    final boolean rtlView = ViewDirectionUtils.isRtlView(this.button);
                    final Drawable drawable = this.button.getDrawable();
                    if (drawable instanceof ProgressDrawableWrapper) {
                        cancelAnimation();
                        ((ProgressDrawableWrapper) drawable).setEndAngle(rtlView ? -360.0f : 360.0f);
                        (this.animator = ObjectAnimator.ofInt(drawable, "level", new int[]{0, 10000})).setInterpolator(new LinearInterpolator());
                        // The level sweeps linearly from 0 to 10000, 500 ms per sweep, restarting
                        // until setButtonFlags limits the repeats or cancels the spin.
                        this.animator.setDuration(500L);
                        this.animator.setRepeatCount(ValueAnimator.INFINITE);
                        this.animator.setRepeatMode(ValueAnimator.RESTART);
                        // Both callbacks null the field, so a finished or cancelled spin lets the
                        // next tap start a new one.
                        this.animator.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(final Animator animation) {
                                ReloadStopButton.this.animator = null;
                            }

                            @Override
                            public final void onAnimationCancel(final Animator animation) {
                                ReloadStopButton.this.animator = null;
                            }
                        });
                        this.animator.start();
                    }
                }
                final NavigationPresenter presenter = this.presenter;
                AnalyticsTracker.getInstance().logEvent(TrackedFeature.REFRESH_BUTTON);
                // The tap is logged with AnalyticsTracker before the reload is issued through
                // presenter.settings.
                presenter.settings.reload();
                EventBus.post(new NavigationEvent(NavigationAction.RELOAD));
                break;
            case ReloadButtonMode.STOP:
                EventBus.post(new StopLoadingOperation());
                EventBus.post(new NavigationEvent(NavigationAction.STOP));
                break;
        }
    }
}

/*
 * Controls the caption line under a TextInputLayout. State 0 shows nothing, 1 shows the error view
 * and 2 shows the helper view. setCaptionState moves from one state to another, either directly or
 * through an AnimatorSet that fades and slides the views. It commits captionState when done and
 * always asks the layout to refresh its background, label and box. isSetTextAllowed,
 * isErrorShowing and getErrorColor report on the current views and states.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class TextInputIndicator {
    public Context context;
    /**
     * Set while a transition animates and cleared when it ends, so that cancelAnimators has
     * something to stop.
     */
    Animator currentAnimator;
    /**
     * The state the queries test; isSetTextAllowed compares it with captionState.
     */
    public int displayedState;
    public int errorTextAppearance;
    public CharSequence errorText;
    public boolean errorEnabled;
    private TextView errorView;
    public int helperTextAppearance;
    public CharSequence helperText;
    public boolean helperEnabled;
    private TextView helperView;
    public int indicatorHeight;
    public LinearLayout indicatorContainer;
    public TextInputLayout inputLayout;
    public FrameLayout counterFrame;
    /**
     * The state last committed by setCaptionState, set at the end of an animation or at once
     * without one.
     */
    public int captionState;
    public Typeface typeface;
    /**
     * An appearing caption slides in from minus this value to zero.
     */
    private float captionTranslationY;

    /**
     * 0 and any unknown value map to null, so callers must allow for there being no view.
     */
    private TextView getCaptionView(int captionState) {
        switch (captionState) {
            case 1:
                return this.errorView;
            case 2:
                return this.helperView;
            default:
                return null;
        }
    }

    /**
     * Adds animators only for an enabled, present caption that is the source or the target. For
     * example, going from 1 to 2, the helper fades to 1 in 167 ms and slides from
     * -captionTranslationY to 0 in 217 ms, while the error fades to 0.
     */
    private void addCaptionAnimators(List<Animator> animators, boolean captionEnabled, TextView captionView, int captionId, int fromState, int toState) {
        if (captionView != null && captionEnabled && (captionId == toState || captionId == fromState)) {
            float[] values;
            boolean showing = toState == captionId;
            if (showing) {
                values = new float[]{1.0f};
            } else {
                values = new float[]{0.0f};
            }
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(captionView, View.ALPHA, values);
            objectAnimator.setDuration(167);
            objectAnimator.setInterpolator(Interpolators.LINEAR);
            animators.add(objectAnimator);
            if (toState == captionId) {
                values = new float[2];
                values[0] = -this.captionTranslationY;
                values[1] = 0.0f;
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(captionView, View.TRANSLATION_Y, values);
                translationAnimator.setDuration(217);
                translationAnimator.setInterpolator(Interpolators.EASE_IN_OUT);
                animators.add(translationAnimator);
            }
        }
    }

    /**
     * On Android, cancel also runs onAnimationEnd, so a cancelled transition still commits toState
     * and hides the source view.
     */
    public final void cancelAnimators() {
        if (this.currentAnimator != null) {
            this.currentAnimator.cancel();
        }
    }

    public final void setCaptionState(final int fromState, final int toState, boolean animate) {
        if (animate) {
            AnimatorSet animatorSet = new AnimatorSet();
            this.currentAnimator = animatorSet;
            List<Animator> animators = new ArrayList<>();
            addCaptionAnimators(animators, this.helperEnabled, this.helperView, 2, fromState, toState);
            addCaptionAnimators(animators, this.errorEnabled, this.errorView, 1, fromState, toState);
            AnimatorUtils.playWithPlaceholder(animatorSet, animators);
            // The views are looked up now, so the listener acts on this transition's views even if
            // the state changes later.
            final TextView view = getCaptionView(fromState);
            final TextView view2 = getCaptionView(toState);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public final void onAnimationEnd(Animator animation) {
                    TextInputIndicator.this.captionState = toState;
                    TextInputIndicator.this.currentAnimator = null;
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                        // Leaving the error state also clears the error text.
                        if (fromState == 1 && TextInputIndicator.this.errorView != null) {
                            TextInputIndicator.this.errorView.setText(null);
                        }
                    }
                }

                @Override
                public final void onAnimationStart(Animator animation) {
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                }
            });
            animatorSet.start();
        } else {
            // Without animation, nothing changes when the two states match.
            if (fromState != toState) {
                if (toState != 0) {
                    TextView view3 = getCaptionView(toState);
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                        view3.setAlpha(1.0f);
                    }
                }
                if (fromState != 0) {
                    TextView view4 = getCaptionView(fromState);
                    if (view4 != null) {
                        view4.setVisibility(View.INVISIBLE);
                        if (fromState == 1) {
                            view4.setText(null);
                        }
                    }
                }
                this.captionState = toState;
            }
        }
        // Runs on both paths right away, before any animation has finished.
        this.inputLayout.updateEditTextBackground();
        this.inputLayout.updateLabelState(animate, false);
        this.inputLayout.updateTextInputBoxState();
    }

    public final boolean isSetTextAllowed(TextView captionView, CharSequence captionText) {
        // True only when the layout is laid out and enabled, and also the displayed and committed
        // states differ, or there is no view, or the text would change.
        if (ViewHelper.isLaidOut(this.inputLayout) && this.inputLayout.isEnabled() && (this.displayedState != this.captionState || captionView == null || !TextUtils.equals(captionView.getText(), captionText))) {
            return true;
        }
        return false;
    }

    /**
     * Copies the edit text's start and end padding onto the container so the captions line up with
     * the text. It is skipped when there is no container or no edit text.
     */
    public final void adjustIndicatorPadding() {
        boolean needsPadding;
        if (this.indicatorContainer == null || this.inputLayout.getEditText() == null) {
            needsPadding = false;
        } else {
            needsPadding = true;
        }
        if (needsPadding) {
            ViewHelper.setPaddingRelative(this.indicatorContainer, ViewHelper.getPaddingStart(this.inputLayout.getEditText()), 0, ViewHelper.getPaddingEnd(this.inputLayout.getEditText()), 0);
        }
    }

    public final boolean isErrorShowing() {
        return this.displayedState == 1 && this.errorView != null && !TextUtils.isEmpty(this.errorText);
    }

    public final int getErrorColor() {
        if (this.errorView != null) {
            return this.errorView.getCurrentTextColor();
        }
        // Returns -1 when there is no error view.
        return -1;
    }
}

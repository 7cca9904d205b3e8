/*
 * Frame layout that swaps its first child for a PullSpinner using 150 ms cross-fades. show fades
 * the content out and then the spinner in; hide fades the spinner out and then the content back
 * in. onFinishInflate inflates and adds the spinner, so show and hide need inflation to be
 * finished and a first child to exist. A running fade is held in contentAnimator or
 * spinnerAnimator and cleared when it ends, which lets a later call reverse a fade that is only
 * half done. While active, clicks and the pressed state are suppressed.
 */
package com.opera.android.custom_views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import com.opera.android.R;

public class SpinnerContainer extends LayoutDirectionFrameLayout {
    PullSpinner spinner;
    ViewPropertyAnimator contentAnimator;
    ViewPropertyAnimator spinnerAnimator;
    private View content;
    private boolean active;
    /**
     * Stays -1 when the single-argument constructor skips readAttributes; it is passed to the
     * spinner in onFinishInflate.
     */
    private int spinnerColor = -1;

    public SpinnerContainer(final Context context) {
        super(context);
    }

    public SpinnerContainer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SpinnerContainer(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }

    final void fadeContent(float alpha, final Runnable endAction) {
        contentAnimator = content.animate().alpha(alpha).setDuration(150);
        contentAnimator.withEndAction(new Runnable() {
            @Override
            public void run() {
                // Clearing the field when the fade ends is what tells show and hide that no fade
                // is in progress.
                contentAnimator = null;
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        contentAnimator.start();
    }

    private void fadeSpinner(float alpha, final Runnable endAction) {
        spinnerAnimator = spinner.animate().alpha(alpha).setDuration(150);
        spinnerAnimator.withEndAction(new Runnable() {
            @Override
            public void run() {
                spinnerAnimator = null;
                if (endAction != null) {
                    endAction.run();
                }
            }
        });
        spinnerAnimator.start();
    }

    private void readAttributes(final Context context, final AttributeSet attrs) {
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PullSpinner);
        spinnerColor = array.getColor(0, -1);
        array.recycle();
    }

    public final void show() {
        if (!active) {
            active = true;

            // Alpha is reset only when the spinner was hidden, so a show that interrupts a hide
            // keeps the spinner's current alpha.
            if (spinner.getVisibility() != View.VISIBLE) {
                spinner.setVisibility(View.VISIBLE);
                spinner.setAlpha(0f);
            }

            spinner.setState(2);

            // The spinner is fading out from a hide in progress, so it fades straight back in and
            // the content is left alone.
            if (spinnerAnimator != null) {
                fadeSpinner(1f, null);
            } else {
                fadeContent(0f, new Runnable() {
                    @Override
                    public void run() {
                        fadeSpinner(1f, null);
                    }
                });
            }
        }
    }

    public final void setActive(boolean active) {
        if (active) {
            show();
        } else {
            hide();
        }
    }

    public final void hide() {
        if (active) {
            active = false;

            final Runnable hideSpinner = new Runnable() {
                @Override
                public void run() {
                    // Runs only after the content has faded back in; it resets the spinner to
                    // state 0 and removes it from layout.
                    spinner.setState(0);
                    spinner.setVisibility(View.GONE);
                }
            };

            // The content is still fading out from a show in progress, so it fades back in
            // directly and the spinner is then hidden.
            if (contentAnimator != null) {
                fadeContent(1f, hideSpinner);
            } else {
                fadeSpinner(0f, new Runnable() {
                    @Override
                    public void run() {
                        fadeContent(1f, hideSpinner);
                    }
                });
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        // Taken before the spinner is added, so the content is the first child from inflation.
        content = getChildAt(0);

        // Inflated without attaching, then added last so it draws over the content.
        spinner = (PullSpinner) LayoutInflater.from(getContext()).inflate(R.layout.spinner_container_spinner, this, false);
        spinner.setPullEnabled(false);
        spinner.setState(0);
        spinner.setVisibility(View.GONE);
        spinner.setColor(spinnerColor);
        addView(spinner);
    }

    @Override
    public boolean performClick() {
        // While active, a click is swallowed and reported as not handled.
        return active ? false : super.performClick();
    }

    @Override
    public void setPressed(final boolean pressed) {
        super.setPressed(active ? false : pressed);
    }
}

/*
 * A view that dims the content behind it while any caller has an outstanding show request. Each
 * show appends a request to the pending list and animates the background alpha to the largest
 * priority among pending requests. hide removes the caller's request and animates to the new
 * maximum. When the list is empty the view becomes invisible and unclickable and leaves the
 * activity's shared set of active dimmers, clearing the dimmed state once that set is empty. A
 * click notifies the most recent request's listener.
 */
package com.opera.android;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;

import unnamed.AlphaListener;
import unnamed.BrowserActivity;
import unnamed.ColorCompat;
import unnamed.DimmerListener;
import unnamed.DimmerRegistry;
import unnamed.DimmerRequest;
import unnamed.EventBus;
import unnamed.ViewClickEvent;

public class Dimmer extends View implements View.OnClickListener {
    /**
     * Alpha of the black33 color resource. show(listener) uses it as the default level.
     */
    public final int colorAlpha;

    private final LinkedList<DimmerRequest> pending = new LinkedList<>();

    /**
     * The color at full opacity, so the drawable's own alpha alone sets how dark it looks.
     */
    private final ColorDrawable background;

    /**
     * The alpha currently applied. It starts at 0, so a new dimmer is fully transparent.
     */
    private int alpha;
    ValueAnimator animator;
    /**
     * The value the running animator is heading to. It matters only while animator is non-null.
     */
    private int targetAlpha;

    public AlphaListener listener;

    public Dimmer(Context context) {
        super(context);
        setOnClickListener(this);
        int color = ColorCompat.getColor(getContext(), R.color.black33);
        this.colorAlpha = Color.alpha(color);
        // Alpha is forced to 255 because ColorDrawable.setAlpha scales the color's own alpha,
        // which would otherwise make every level lighter than requested.
        this.background = new ColorDrawable(Color
                .argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        background.setAlpha(alpha);
        setBackground(background);
    }

    public Dimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
        int color = ColorCompat.getColor(getContext(), R.color.black33);
        this.colorAlpha = Color.alpha(color);
        this.background = new ColorDrawable(Color
                .argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        background.setAlpha(alpha);
        setBackground(background);
    }

    public Dimmer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnClickListener(this);
        int color = ColorCompat.getColor(getContext(), R.color.black33);
        this.colorAlpha = Color.alpha(color);
        this.background = new ColorDrawable(Color
                .argb(255, Color.red(color), Color.green(color), Color.blue(color)));
        background.setAlpha(alpha);
        setBackground(background);
    }

    /**
     * Returns 0 when nothing is pending, so removing the last request fades the view to fully
     * transparent.
     */
    private int maxAlpha() {
        int alpha = 0;
        for (DimmerRequest request : pending) {
            alpha = Math.max(alpha, request.priority);
        }
        return alpha;
    }

    private void applyAlpha(int alpha) {
        this.alpha = alpha;
        background.setAlpha(alpha);
        invalidate();
        if (listener != null) {
            listener.onAlphaChanged(this.alpha);
        }
    }

    private void animateTo(int alpha, int duration) {
        // Skips the work when there is no animation and the alpha is already the target, or when
        // an animation is already heading there. hideIfIdle still runs, so a hide that needs no
        // animation still hides the view.
        if (animator == null && alpha == this.alpha || animator != null && alpha == targetAlpha) {
            hideIfIdle();
            return;
        }

        if (animator != null) {
            // cancel() also fires the end listener, which nulls animator and calls hideIfIdle. The
            // new animation then starts from whatever alpha was last applied.
            animator.cancel();
            animator = null;
        }

        // Zero duration applies the alpha at once. For example, show(listener) passes 0.
        if (duration == 0) {
            applyAlpha(alpha);
            hideIfIdle();
            return;
        }

        targetAlpha = alpha;
        // Starts from the current alpha, so reversing mid-fade continues without a jump.
        animator = ValueAnimator.ofInt(this.alpha, alpha);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                animator = null;
                hideIfIdle();
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator animation) {
                applyAlpha((int) animation.getAnimatedValue());
            }
        });
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Returns while requests remain. The context must be a BrowserActivity, as the cast requires.
     * The dimmed state is cleared only when this dimmer was registered and was the last one.
     */
    final void hideIfIdle() {
        if (!pending.isEmpty()) {
            return;
        }

        setClickable(false);
        setVisibility(INVISIBLE);

        DimmerRegistry stateCache =
                ((BrowserActivity) getContext()).stateCache;
        if (stateCache.activeDimmers.remove(this)) {
            if (stateCache.activeDimmers.isEmpty()) {
                stateCache.setDimmed(false);
            }
        }
    }

    public final void show(DimmerListener listener) {
        show(listener, colorAlpha, 0);
    }

    public final void show(DimmerListener listener, int alpha, int duration) {
        // Only the first request after going fully idle shows and registers the view. While a
        // fade-out animator is still running, the view is still visible and registered.
        if (pending.isEmpty() && animator == null) {
            setVisibility(VISIBLE);

            DimmerRegistry stateCache =
                    ((BrowserActivity) getContext()).stateCache;
            boolean wasEmpty = stateCache.activeDimmers.isEmpty();
            // add returns false if this dimmer is already in the set. Dimmed is turned on only on
            // the change from empty to non-empty.
            if (stateCache.activeDimmers.add(this)) {
                if (wasEmpty) {
                    stateCache.setDimmed(true);
                }
            }

            setClickable(true);
        }

        // Duplicate listeners are kept as separate requests, and each hide removes only one of
        // them.
        pending.addLast(new DimmerRequest(listener, alpha, duration));
        animateTo(maxAlpha(), duration);
    }

    public final void hide(DimmerListener listener) {
        int hideDuration = 0;
        // Matches by identity and removes the first match, taking its level as the fade duration.
        // The break is needed because continuing to iterate after remove would throw. With no
        // match, the duration stays 0 and the alpha is still recomputed.
        for (DimmerRequest request : pending) {
            if (request.listener == listener) {
                pending.remove(request);
                hideDuration = request.level;
                break;
            }
        }
        animateTo(maxAlpha(), hideDuration);
    }

    @Override
    public void onClick(View v) {
        // Only the most recently added request's listener is told about the click.
        if (!pending.isEmpty()) {
            pending.getLast().listener.onDimmed(this);
        }
    }

    @Override
    public boolean performClick() {
        // The event is posted only when super.performClick reports that an OnClickListener ran,
        // such as the one the constructors set.
        if (super.performClick()) {
            EventBus.post(new ViewClickEvent(this));
            return true;
        }

        return false;
    }
}

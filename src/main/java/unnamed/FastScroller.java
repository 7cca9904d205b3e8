package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

/**
 * The fast-scroll thumb at the edge of a page view: it shows up when the page is flung far, can be
 * dragged to scroll the page through its host, and fades out after a while without use. The view
 * draws it from {@link #direction} (which of {@link #thumbDrawables} shows, -1 none),
 * {@link #computeBounds} and {@link #getAlpha}.
 */
public class FastScroller {
    public static final int IDLE = 0;
    public static final int VISIBLE = 1;
    public static final int DRAGGING = 2;

    /** A fling at least this fast (pixels per second) brings the thumb up. */
    private static final float SHOW_VELOCITY = 4000f;
    private static final long HIDE_DELAY_MS = 1500L;
    private static final long FADE_MS = 250L;

    private final ScrollHost host;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The thumb as it shows normally (0) and while it is dragged (1). */
    public final Drawable[] thumbDrawables;
    public final Drawable[] drawables;
    public final Rect bounds = new Rect();
    /** Which thumb drawable shows, or -1 when the thumb is hidden. */
    public int direction = -1;
    public int state = IDLE;
    /** Fades the thumb in, and out again. */
    public ValueAnimator scrollAnimator;
    public ValueAnimator slideAnimator;
    public final HideTask hideTask = new HideTask();
    private int alpha;
    private int trackTop;
    private int trackWidth;
    private int trackBottom;
    private float dragOffset;

    public FastScroller(Context context, ScrollHost host) {
        this.host = host;
        float density = context.getResources().getDisplayMetrics().density;
        Drawable normal = thumb(Color.argb(160, 128, 128, 128), density);
        Drawable pressed = thumb(Color.argb(220, 33, 150, 243), density);
        this.thumbDrawables = new Drawable[] { normal, pressed };
        this.drawables = this.thumbDrawables;
    }

    private static Drawable thumb(int color, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(4 * density);
        drawable.setSize((int) (8 * density), (int) (48 * density));
        return drawable;
    }

    /** The track runs from top to bottom along the right edge of a view this wide. */
    public final void setTrackBounds(int top, int width, int bottom) {
        trackTop = top;
        trackWidth = width;
        trackBottom = bottom;
    }

    /** The same as setTrackBounds, given the track's height. */
    public final void updateLayout(int top, int width, int height) {
        setTrackBounds(top, width, top + height);
    }

    public final int getAlpha() {
        return direction == -1 ? 0 : alpha;
    }

    /** The hosts answer either getScrollRange or getRange. */
    private int range() {
        int range = host.getScrollRange();
        return range > 0 ? range : host.getRange();
    }

    private int thumbHeight() {
        return thumbDrawables[0].getIntrinsicHeight();
    }

    /** The thumb's place on the track for the host's scroll position. */
    public final void computeBounds(Rect out) {
        int width = thumbDrawables[0].getIntrinsicWidth();
        int height = thumbHeight();
        int travel = Math.max(0, trackBottom - trackTop - height);
        int range = range();
        int position = Math.max(0, Math.min(host.getScrollPosition(), range));
        int top = trackTop + (range > 0 ? (int) ((long) travel * position / range) : 0);
        out.set(trackWidth - width, top, trackWidth, top + height);
    }

    /** A fast, long fling brings the thumb up. */
    public final void handleFling(float velocityY) {
        if (Math.abs(velocityY) >= SHOW_VELOCITY && range() > 2 * (trackBottom - trackTop)) {
            show();
            scheduleHide();
        }
    }

    private void show() {
        hideTask.cancel();
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        if (state == IDLE) {
            state = VISIBLE;
            direction = 0;
        }
        if (alpha < 255) {
            scrollAnimator = fade(alpha, 255);
        }
    }

    private void scheduleHide() {
        hideTask.cancel();
        handler.postDelayed(hideTask, HIDE_DELAY_MS);
    }

    private ValueAnimator fade(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(FADE_MS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                alpha = (Integer) animation.getAnimatedValue();
                host.invalidate();
                host.requestRender();
            }
        });
        animator.start();
        return animator;
    }

    /** Drags of the thumb scroll the host; other touches are not taken. */
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (state == IDLE) {
                    return false;
                }
                computeBounds(bounds);
                if (!bounds.contains((int) event.getX(), (int) event.getY())) {
                    return false;
                }
                state = DRAGGING;
                direction = 1;
                dragOffset = event.getY() - bounds.top;
                show();
                host.stopScrolling();
                host.onDragStart();
                host.onPressed();
                host.invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != DRAGGING) {
                    return false;
                }
                int travel = Math.max(1, trackBottom - trackTop - thumbHeight());
                float fraction = (event.getY() - dragOffset - trackTop) / travel;
                fraction = Math.max(0f, Math.min(1f, fraction));
                host.scrollTo((int) (fraction * range()));
                host.invalidate();
                host.requestRender();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != DRAGGING) {
                    return false;
                }
                state = VISIBLE;
                direction = 0;
                host.onDragStop();
                host.onScrollReleased();
                host.invalidate();
                scheduleHide();
                return true;
            default:
                return state == DRAGGING;
        }
    }

    /** Fades the thumb out when it has not been used for a while. */
    public final class HideTask implements Runnable {
        @Override
        public void run() {
            if (state != VISIBLE) {
                return;
            }
            slideAnimator = fade(alpha, 0);
            slideAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        state = IDLE;
                        direction = -1;
                    }
                }
            });
        }

        public void cancel() {
            handler.removeCallbacks(this);
        }
    }
}

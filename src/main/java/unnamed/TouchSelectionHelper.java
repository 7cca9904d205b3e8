package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/**
 * Swipe-to-remove on the rows of a list: a row dragged sideways follows the finger; let go past a
 * third of its width, or flung sideways, it slides out and the listener gets it, otherwise it
 * slides back.
 */
final class TouchSelectionHelper implements View.OnTouchListener {
    private static final long ANIMATION_DURATION = 200;

    private final ListView listView;
    private final DragSelectionListener listener;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    private boolean paused;
    private float downX;
    private float downY;
    private int downPosition = ListView.INVALID_POSITION;
    private View downView;
    private boolean swiping;
    private VelocityTracker velocityTracker;

    private TouchSelectionHelper(ListView listView, DragSelectionListener listener) {
        this.listView = listView;
        this.listener = listener;
        ViewConfiguration config = ViewConfiguration.get(listView.getContext());
        this.touchSlop = config.getScaledTouchSlop();
        this.minFlingVelocity = config.getScaledMinimumFlingVelocity() * 16;
        this.maxFlingVelocity = config.getScaledMaximumFlingVelocity();
    }

    static TouchSelectionHelper attach(ListView listView, DragSelectionListener listener) {
        return new TouchSelectionHelper(listView, listener);
    }

    /**
     * While the list scrolls no swipe starts.
     */
    void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Puts a row that is half way back in place and forgets the gesture.
     */
    void reset() {
        if (downView != null) {
            downView.animate().cancel();
            downView.setTranslationX(0);
            downView.setAlpha(1);
        }
        clear();
    }

    private void clear() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
        downView = null;
        downPosition = ListView.INVALID_POSITION;
        swiping = false;
    }

    private View findChild(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (x >= child.getLeft() && x < child.getRight()
                    && y >= child.getTop() && y < child.getBottom()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                View child = findChild(event);
                if (child != null) {
                    int position = listView.getPositionForView(child);
                    if (position != ListView.INVALID_POSITION && DragSupport.isDraggable(child)) {
                        downView = child;
                        downPosition = position;
                        downX = event.getRawX();
                        downY = event.getRawY();
                        velocityTracker = VelocityTracker.obtain();
                        velocityTracker.addMovement(event);
                    }
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    return false;
                }
                velocityTracker.addMovement(event);
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dy) < Math.abs(dx) / 2) {
                    swiping = true;
                    listView.requestDisallowInterceptTouchEvent(true);
                    // Ends the list's own press and long press on the row.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    listView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downView.setTranslationX(dx);
                    downView.setAlpha(Math.max(0f, 1f - 2f * Math.abs(dx) / listView.getWidth()));
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    return false;
                }
                boolean wasSwiping = swiping;
                if (swiping) {
                    float dx = event.getRawX() - downX;
                    velocityTracker.addMovement(event);
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    float velocityX = velocityTracker.getXVelocity();
                    boolean dismiss = Math.abs(dx) > listView.getWidth() / 3f
                            || (Math.abs(velocityX) >= minFlingVelocity && (velocityX < 0) == (dx < 0));
                    if (dismiss) {
                        dismiss(downView, downPosition, dx < 0 ? -listView.getWidth() : listView.getWidth());
                    } else {
                        downView.animate().translationX(0).alpha(1).setDuration(ANIMATION_DURATION).setListener(null);
                    }
                }
                clear();
                return wasSwiping;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (downView != null && swiping) {
                    downView.animate().translationX(0).alpha(1).setDuration(ANIMATION_DURATION).setListener(null);
                }
                clear();
                return false;
            }
            default:
                return false;
        }
    }

    private void dismiss(final View row, final int position, float toX) {
        final Object payload = listView.getItemAtPosition(position);
        row.animate().translationX(toX).alpha(0).setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        row.animate().setListener(null);
                        // The row view is recycled by the list, so it is put back in place.
                        row.setTranslationX(0);
                        row.setAlpha(1);
                        listener.onItemsSelected(new DragItem[] {new DragItem(row, position, payload)});
                    }
                });
    }
}

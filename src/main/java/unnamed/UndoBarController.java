/*
 * Shows and hides an undo bar inside the activity's content view. The constructor finds or
 * inflates the bar, attaches the click listener, and hides the bar at once. show() cancels any
 * pending auto-hide and arms a one-shot callback: once the bar reports it has been shown,
 * hideRunnable is posted after hideDelayMillis. hide() either fades the bar out or hides it at
 * once, and clears the stored message and parcelable.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import com.jensdriller.libs.undobar.UndoBarView;

public final class UndoBarController {
    public final View.OnClickListener undoClickListener = new View.OnClickListener() {
        public final void onClick(View view) {
            // With no listener, a click always hides the bar; with one, its shouldHide decides.
            if (UndoBarController.this.listener != null ? UndoBarController.this.listener.shouldHide() : true) {
                hide(true);
            }
        }
    };
    public final ViewPropertyAnimator animator;
    public final UndoBarView undoBarView;
    final Handler handler;
    private final Activity activity;
    Parcelable undoParcelable;
    public UndoBarListener listener;
    public CharSequence undoMessage;
    /**
     * The timed hide fades the bar and then calls the listener's onHide; a hide from a click does
     * not call onHide.
     */
    final Runnable hideRunnable = new Runnable() {
        public final void run() {
            hide(true);
            if (UndoBarController.this.listener != null) {
                UndoBarController.this.listener.onHide();
            }
        }
    };
    public int animationDurationMillis = 300;
    public int hideDelayMillis = 5000;

    public UndoBarController(Activity activity) {
        // The no-argument Handler binds to the looper of the constructing thread, and the delayed
        // hide runs on that thread.
        handler = new Handler();
        this.activity = activity;
        ViewGroup localViewGroup = (ViewGroup)activity.findViewById(16908290);
        // Reuses a bar already in the layout, so a second controller on the same activity does not
        // add another one.
        UndoBarView localUndoBarView = (UndoBarView)localViewGroup.findViewById(R.id.undo_bar);
        if (localUndoBarView == null) {
            localUndoBarView = (UndoBarView)LayoutInflater.from(activity).inflate(R.layout.undo_bar, localViewGroup, false);
            localViewGroup.addView(localUndoBarView);
        }
        undoBarView = localUndoBarView;
        undoBarView.a(undoClickListener);
        animator = undoBarView.animate();
        // Starts hidden, with no animation.
        hide(false);
    }

    public final void show() {
        // Drops any pending auto-hide, so each show restarts the delay from the next onShown.
        handler.removeCallbacks(hideRunnable);
        undoBarView.invalidate();
        undoBarView.b = new ShownCallback() {
            public final void onShown() {
                handler.postDelayed(hideRunnable, hideDelayMillis);
                // Clears itself so the delay is posted only once per show.
                undoBarView.b = null;
            }
        };
    }

    public final void hide(boolean animate) {
        handler.removeCallbacks(hideRunnable);
        if (animate) {
            // Cancels any running fade before starting a new one.
            animator.cancel();
            animator.alpha(0.0F).setDuration(animationDurationMillis).setListener(new AnimatorListenerAdapter() {
                public final void onAnimationEnd(Animator animation) {
                    ViewAnimUtils.hideAndResetAlpha(undoBarView, true);
                    // With animation, the message and parcelable are cleared only when the fade
                    // ends.
                    undoMessage = null;
                    undoParcelable = null;
                }
            });
        } else {
            undoBarView.setAlpha(0.0F);
            // GONE, so the hidden bar takes no layout space.
            undoBarView.setVisibility(View.GONE);
            // Without animation, the fields are cleared at once.
            undoMessage = null;
            undoParcelable = null;
        }
    }
}

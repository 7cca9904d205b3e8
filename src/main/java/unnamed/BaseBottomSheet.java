/*
 * Moves a bottom sheet through a state cycle: HIDDEN, then OPENING, OPEN and CLOSING, then back to
 * HIDDEN. Subclasses supply the open and close animations through startOpen and startClose. show
 * starts the open animation, shows the attached dimmer and marks the sheet shown in the popup
 * tracker. A dimmer tap, dismiss or hideSheet either animates the close or, while opening or after
 * the host's fragment state is saved, closes at once through cancelTransition. Every close path
 * ends in finishClose, which notifies the listener given to show, so attachDimmer must run before
 * show.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.Dimmer;
import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionRelativeLayout;

public abstract class BaseBottomSheet extends LayoutDirectionRelativeLayout implements DimmerListener {
    protected Dimmer dimmer;
    /**
     * Only show leaves HIDDEN; the open end action moves it to OPEN, and finishClose returns it to
     * HIDDEN.
     */
    protected int state = PopupState.HIDDEN;
    private CloseListener closeCallback;

    public BaseBottomSheet(Context context) {
        super(context);
    }

    public BaseBottomSheet(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void unregisterDimmer() {
        dimmer.hide(this);
    }

    /**
     * Shared end of every close path: it reports the close first, then returns to HIDDEN so a
     * later show is accepted.
     */
    private void finishClose() {
        closeCallback.onClose();
        state = PopupState.HIDDEN;
        AppContext.getPopupTracker().setPopupShown(this, false);
    }

    @Override
    public void onDimmed(Dimmer dimmer) {
        dismiss();
    }

    public abstract void startOpen(Runnable endAction);

    /**
     * Opens this sheet; closeCallback is notified once it has closed again.
     */
    final void show(CloseListener closeCallback) {
        // Calls while opening, open or closing are ignored, so show never replaces the listener
        // mid-cycle.
        if (state != PopupState.HIDDEN)
            return;

        this.closeCallback = closeCallback;

        state = PopupState.OPENING;
        startOpen(new Runnable() {
            @Override
            public void run() {
                state = PopupState.OPEN;
            }
        });
        layoutContent();

        AppContext.getPopupTracker().setPopupShown(this, true);
    }

    /**
     * Dismisses this sheet.
     */
    public void dismiss() {
        hideSheet();
    }

    final void attachDimmer(Dimmer dimmer) {
        this.dimmer = dimmer;
    }

    public abstract void startClose(Runnable endAction);

    public void reset() {
        state = PopupState.OPEN;
    }

    public int getDuration() {
        return getResources().getInteger(R.integer.popup_duration_shortest);
    }

    protected void layoutContent() {
        dimmer.show(this, dimmer.colorAlpha, getDuration());
    }

    public final int getState() {
        return state;
    }

    /**
     * Closes this sheet at once, without animation.
     */
    public final void cancelTransition() {
        if (state == PopupState.OPENING)
            reset();
        if (state == PopupState.OPEN) {
            unregisterDimmer();
            finishClose();
        }
    }

    public final void hideSheet() {
        boolean stateSaved = ((HostActivity) getContext()).getSupportFragmentManager()
                .isStateSaved();
        // After state is saved the close animation is skipped and the sheet closes synchronously;
        // a sheet still opening also closes at once.
        if (state == PopupState.OPENING || (stateSaved && state == PopupState.OPEN)) {
            cancelTransition();
        } else if (state == PopupState.OPEN) {
            state = PopupState.CLOSING;

            startClose(new Runnable() {
                @Override
                public void run() {
                    // finishClose is posted rather than run inside the animation callback, so it
                    // happens on a later pass of the view's message queue.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            finishClose();
                        }
                    });
                }
            });
            unregisterDimmer();
        }
    }
}

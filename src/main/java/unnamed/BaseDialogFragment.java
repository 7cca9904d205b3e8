/*
 * Sizes the dialog window to follow its anchor view's width on extra-large screens.
 * onActivityCreated builds a global-layout listener from the dialog window and the anchor, runs it
 * once, then registers it on the anchor's view tree so each later layout resizes the window again.
 * onDismiss unregisters it.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

public class BaseDialogFragment extends ListenableDialogFragment {

    /**
     * Must be set before onActivityCreated to take effect; when it is null there, no width
     * tracking is set up.
     */
    public View anchorView;
    protected ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The inset is read once, when the listener is built. Example: an anchor 600 px wide and an
     * inset of 48 px give a window width of 552 px.
     */
    public ViewTreeObserver.OnGlobalLayoutListener createLayoutListener(final Window window, final View view) {
        final int horizontalOffset = getResources().getDimensionPixelSize(R.dimen.dialog_anchor_width_inset);
        return new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                // Keeps the dialog window as wide as the anchor view minus the offset
                int width = view.getWidth() - horizontalOffset;
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = width;
                window.setAttributes(params);
            }
        };
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Dialog dialog = this.dialog;
        if (ScreenUtil.isXLarge() && this.anchorView != null) {
            this.layoutListener = createLayoutListener(dialog.getWindow(),
                    this.anchorView);
            // Applied at once so the window already has the anchor's width before any later layout
            // pass triggers the listener.
            this.layoutListener.onGlobalLayout();
            this.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(
                    this.layoutListener);
        }
    }

    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.layoutListener != null) {
            ViewTreeObserver observer = this.anchorView.getViewTreeObserver();
            // Removing a listener from an observer that is no longer alive throws, so the check
            // guards the call.
            if (observer.isAlive()) {
                observer.removeOnGlobalLayoutListener(this.layoutListener);
            }
        }
    }
}

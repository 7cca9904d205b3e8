/*
 * Sets a bottom sheet to a stored target state once the sheet's f is null or f.a() returns false;
 * until then, each run reposts itself on the view's next animation frame.
 */
package unnamed;

import android.support.design.widget.BottomSheetBehavior;
import android.view.View;

public final class BottomSheetSettler implements Runnable {
    final BottomSheetBehavior sheet;
    private final int targetState;
    private final View view;

    public BottomSheetSettler(BottomSheetBehavior sheet, View view, int targetState) {
        this.sheet = sheet;
        this.view = view;
        this.targetState = targetState;
    }

    @Override
    public final void run() {
        if (sheet.f != null && sheet.f.a()) {
            ViewCompat.postOnAnimation(view, this);
        } else {
            sheet.d(targetState);
        }
    }
}

package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.opera.android.dragndrop.DragAreaDropButtons;

/**
 * Keeps the drag area's layout height in step with a height value that is stored separately and
 * may be set before the drag area exists.
 */
final class DragAreaLayoutSync {
    DragAreaDropButtons dragArea;
    int height;
    final Activity activity;

    DragAreaLayoutSync(Activity activity) {
        this.activity = activity;
    }

    final void syncHeight() {
        if (this.dragArea != null) {
            ViewGroup.LayoutParams params = this.dragArea.getLayoutParams();
            // Skips setLayoutParams when the height already matches, so no layout pass is
            // requested for nothing.
            if (params.height != this.height) {
                params.height = this.height;
                this.dragArea.setLayoutParams(params);
            }
        }
    }
}

package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.dragndrop.DragAreaDropButtons;

/**
 * The drag area of the browser window: its drop buttons (inflated on first use) and their height,
 * which is stored separately and may be set before the buttons exist.
 */
final class DragAreaLayoutSync {
    /** The window's view tree, in which the drag area's views are looked up. */
    final View root;
    DragAreaDropButtons buttons;
    int height;
    final Activity activity;

    DragAreaLayoutSync(Activity activity) {
        this.activity = activity;
        this.root = activity.getWindow().getDecorView();
    }

    /** Gives the buttons the top bar's height (they take its place) before the drag area is shown. */
    final void prepare() {
        height = ((com.opera.android.bar.TopToolbarContainer) root.findViewById(R.id.top_toolbar_container)).toolbarHeight;
        syncHeight();
    }

    final void syncHeight() {
        if (this.buttons != null) {
            ViewGroup.LayoutParams params = this.buttons.getLayoutParams();
            // Skips setLayoutParams when the height already matches, so no layout pass is
            // requested for nothing.
            if (params.height != this.height) {
                params.height = this.height;
                this.buttons.setLayoutParams(params);
            }
        }
    }
}

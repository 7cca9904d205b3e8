package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.opera.android.dragndrop.DragAreaDropButtons;

/**
 * On animation end, resets the drop buttons to HIDDEN (their default), hides the notification view
 * and clears the area's animation.
 */
final class HideDropButtonsListener extends HideOnEndListener {
    final DragAreaLayoutSync sync;
    final DragAreaDropButtons area;
    final View notificationView;

    HideDropButtonsListener(DragAreaLayoutSync sync, View view, DragAreaDropButtons dragAreaDropButtons, View notificationView) {
        super(view, true);
        this.sync = sync;
        this.area = dragAreaDropButtons;
        this.notificationView = notificationView;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        super.onAnimationEnd(animation);
        this.area.updateButtons(Visibility.HIDDEN, null);
        // Uses INVISIBLE (4) rather than GONE, so the notification view keeps its place in the
        // layout.
        this.notificationView.setVisibility(View.INVISIBLE);
        this.area.clearAnimation();
    }
}

package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.opera.android.dragndrop.DragAreaDropButtons;

/**
 * Ends the hiding of the drag area: once the drop buttons have faded out they are hidden, and the
 * background behind them goes.
 */
final class DragAreaLayoutSync$1 implements Animation.AnimationListener {
    final DragAreaLayoutSync sync;
    final DragAreaDropButtons buttons;
    final View animatedView;
    final View background;

    DragAreaLayoutSync$1(DragAreaLayoutSync sync, DragAreaDropButtons buttons, View animatedView, View background) {
        this.sync = sync;
        this.buttons = buttons;
        this.animatedView = animatedView;
        this.background = background;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        animatedView.clearAnimation();
        buttons.updateButtons(Visibility.HIDDEN, null);
        background.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}

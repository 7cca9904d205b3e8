/*
 * Uniform scale for SnapAnimator: setScale animates both axes to one value, getScale reads only X,
 * and onCancelled sets both axes back to 1.
 */
package unnamed;

import android.view.View;

public final class ViewScaleController extends SnapAnimator {

    public ViewScaleController(View view) {
        super(view);
    }

    @Override
    protected final void setScale(float scale) {
        createAnimator().scaleX(scale).scaleY(scale);
    }

    @Override
    protected final float getScale() {
        return view.getScaleX();
    }

    @Override
    protected final void onCancelled() {
        view.setScaleX(1);
        view.setScaleY(1);
    }
}

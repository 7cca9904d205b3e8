/*
 * A frame layout with a checked flag that adds R.attr.state_active to its drawable state while
 * checked, and applies StateUtils.applyPrivateMode with the same flag whenever the flag changes.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.custom_views.LayoutDirectionFrameLayout;

public class CheckableFrameLayout extends LayoutDirectionFrameLayout implements CheckableView {
    private static final int[] CHECKED_STATE_SET = {R.attr.state_active};
    private boolean checked;

    public CheckableFrameLayout(Context context) {
        super(context);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CheckableFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final void setChecked2(boolean checked) {
        // Repeated calls with the current value do nothing, so the drawable state is refreshed and
        // private mode is applied only on a real change.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            StateUtils.applyPrivateMode(this, checked);
        }
    }

    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState;
        if (checked) {
            // Asks the superclass for room for the extra state before merging it in, because
            // mergeDrawableStates writes into the returned array.
            drawableState = super.onCreateDrawableState(CHECKED_STATE_SET.length + extraSpace);
            mergeDrawableStates(drawableState, CHECKED_STATE_SET);
        } else {
            drawableState = super.onCreateDrawableState(extraSpace);
        }
        return drawableState;
    }
}

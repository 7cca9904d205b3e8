package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Passes a view group's private mode on to the views inside it.
 */
public final class StateUtils {
    private StateUtils() {
    }

    /**
     * Gives every descendant that shows a private state the new mode; a descendant that is
     * itself checkable passes it on to its own children.
     */
    public static void applyPrivateMode(ViewGroup group, boolean privateMode) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof CheckableView) {
                ((CheckableView) child).setChecked2(privateMode);
            } else if (child instanceof ViewGroup) {
                applyPrivateMode((ViewGroup) child, privateMode);
            }
        }
    }
}

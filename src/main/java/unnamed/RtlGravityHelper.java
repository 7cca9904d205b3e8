/*
 * Detects whether a TextView's text reads right to left and rewrites the view's horizontal gravity
 * from that result and an integer mode. Mode 1 leaves gravity alone. refresh recomputes the
 * direction, reapplies gravity in modes 2 and 3 and notifies listeners after each change.
 */
package unnamed;

import android.content.Context;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class RtlGravityHelper<V extends TextView & GravityAware<? extends V>> {

    private final V view;

    public final List<TextDirectionListener> listeners = new ArrayList<>();

    public int mode = 1;

    public boolean rtl;

    private RtlGravityHelper(V view) {
        this.view = view;
        rtl = computeRtl();
    }

    public static <V extends TextView & GravityAware<? extends V>> RtlGravityHelper<V> create(V view) {
        return new RtlGravityHelper<>(view);
    }

    private boolean computeRtl() {
        boolean result = false;

        // Always check if the transformation method is the Password method and accommodate
        // if necessary
        if (!(view.getTransformationMethod() instanceof PasswordTransformationMethod)) {
            String text = view.getText().toString();
            Context c = view.getContext();

            // Checks if the text direction is RTL; 2 falls back to the direction from the context
            int direction = ViewDirectionUtils.detectTextDirection(text);
            if (direction == 2)
                direction = DirectionHelper.detectDirection(c);

            if (direction == 1)
                result = true;
        }

        return result;
    }

    public final int adjustGravity(int gravity) {
        if (mode == 1)
            return gravity;

        boolean isRtl = view.isRtl();
        // Clears every horizontal gravity bit, so modes other than 5 and 6 return gravity with no
        // horizontal part.
        int newGravity = gravity & ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;

        // Modes 2 and 3 resolve to mode 5 or 6 depending on whether the view and text directions match
        int effectiveMode = mode;
        if (effectiveMode == 2) {
            // For example, a view and text that are both RTL make mode 2 become 5, which gives
            // RIGHT.
            effectiveMode = isRtl == rtl ? 5 : 6;
        } else if (effectiveMode == 3) {
            effectiveMode = isRtl == rtl ? 6 : 5;
        }

        switch (effectiveMode) {
            case 5:
                newGravity |= isRtl ? Gravity.RIGHT : Gravity.LEFT;
                break;
            case 6:
                newGravity |= isRtl ? Gravity.LEFT : Gravity.RIGHT;
                break;
            default:
                return newGravity;
        }

        return newGravity;
    }

    public final void refresh() {
        boolean localRtl = computeRtl();
        if (localRtl == rtl)
            return;

        rtl = localRtl;

        // Only modes 2 and 3 depend on the text direction, so other modes keep their gravity.
        if (mode == 2 || mode == 3) {
            applyGravity();
        }

        for (TextDirectionListener l : listeners) {
            l.onChanged();
        }
    }

    public final void applyGravity() {
        if (mode == 1)
            return;

        view.setGravity2(adjustGravity(view.getGravity()));
    }

}

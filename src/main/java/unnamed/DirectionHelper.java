/*
 * Resolves and caches a layout direction for one DirectionHost, where 1 means right-to-left. The
 * mode, read from the first LayoutDirection attribute, chooses between inheriting from the parent
 * host (2), reading the Context (3) or using the mode value itself. Resolution is lazy, runs again
 * after invalidate, and tells listeners and the host when the value changes.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import com.opera.android.R;

import java.util.ArrayList;
import java.util.List;

public final class DirectionHelper {
    private final DirectionHost host;
    private final Context context;
    private int mode = 2;
    private int direction = 4;
    public final List<DirectionListener> listeners;
    public boolean resolved;

    /**
     * Because mode starts at 2, an attribute value other than 2 triggers resolution here, so host
     * callbacks can run during construction.
     */
    public DirectionHelper(Context context, DirectionHost host, AttributeSet attrs) {
        this.resolved = false;
        this.listeners = new ArrayList<>();
        this.context = context;
        this.host = host;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LayoutDirection);
        this.setMode(a.getInteger(0, this.mode));
        a.recycle();
    }

    public void setMode(int mode) {
        if (mode != this.mode) {
            this.mode = mode;
            this.invalidate();
        }

    }

    public boolean isRtl() {
        return this.getDirection() == 1;
    }

    public int getDirection() {
        this.resolveDirection();
        return this.direction;
    }

    public void invalidate() {
        this.resolved = false;
        this.resolveDirection();
    }

    private void resolveDirection() {
        if (!this.resolved) {
            int previousDirection = this.direction;
            if (this.mode == 2) {
                DirectionHost parent = this.host.getParentHost();
                if (parent != null) {
                    // Asking the parent resolves the chain of ancestors first, up to a host with
                    // no parent.
                    this.direction = parent.getDirectionHelper().getDirection();
                } else {
                    this.direction = detectDirection(this.context);
                }
            } else if (this.mode == 3) {
                this.direction = detectDirection(this.context);
            } else {
                this.direction = this.mode;
            }

            this.resolved = true;
            if (previousDirection != this.direction) {
                // The flag passed on is true only when the previous value was the initial 4.
                boolean rtl = previousDirection == 4;

                for (DirectionListener listener : this.listeners) {
                    listener.onDirectionChanged(rtl);
                }

                this.host.onDirectionChanged(rtl);
            }
        }
    }

    /**
     * Returns 1 when the rtl resource is true or, on API 17 and later, the configuration's layout
     * direction is right-to-left; otherwise returns 0.
     */
    public static int detectDirection(Context context) {
        if (context.getResources().getBoolean(R.bool.rtl)) {
            return 1;
        } else {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.getResources().getConfiguration().getLayoutDirection() == 1 ? 1 : 0;
        }
    }
}

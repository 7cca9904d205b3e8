/*
 * Applies start/end padding, margins and gravity to a view by turning them into left/right values
 * for the current direction. Values come from the LayoutDirection attributes, and -5000 marks a
 * value as unset. Padding follows the view's own direction. Margins and gravity follow the nearest
 * ancestor DirectionHost, or the Context when there is none, because the parent lays them out.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.opera.android.R;

public final class MarginPaddingHelper {
    public boolean gravityEnd;
    public int paddingStart;
    public int paddingEnd;
    public int marginStart;
    public int marginEnd;
    public boolean gravityStart;

    public MarginPaddingHelper() {
        this.paddingStart = -5000;
        this.paddingEnd = -5000;
        this.marginStart = -5000;
        this.marginEnd = -5000;
        this.gravityStart = false;
        this.gravityEnd = false;
    }

    /**
     * Example: gravityStart in right-to-left with gravity TOP|LEFT gives TOP|RIGHT, and the
     * vertical bits survive. Layout params hold -1 when no gravity was given, which would
     * otherwise leave every other bit set. If both flags are set, both sides' bits are added.
     */
    private int adjustGravity(int gravity, boolean isRtlValue) {
        int direction;
        if (this.gravityStart || this.gravityEnd) {
            if (gravity < 0) {
                gravity = Gravity.NO_GRAVITY;
            } else {
                // Clears the horizontal and relative gravity bits before setting left or right; a
                // negative gravity is reset to NO_GRAVITY first.
                gravity &= ~Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
            }
        }
        if (this.gravityStart) {
            direction = isRtlValue ? Gravity.RIGHT : Gravity.LEFT;
            gravity |= direction;
        }
        if (this.gravityEnd) {
            direction = isRtlValue ? Gravity.LEFT : Gravity.RIGHT;
            gravity |= direction;
        }
        return gravity;
    }

    /**
     * Returns null when the attributes hold none of the LayoutDirection entries, so such views
     * need no helper. Missing entries keep the -5000 or false defaults.
     */
    public static MarginPaddingHelper fromAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LayoutDirection);
        MarginPaddingHelper helper;
        if (a.getIndexCount() == 0) {
            a.recycle();
            helper = null;
        } else {
            helper = new MarginPaddingHelper();
            helper.paddingStart = a.getLayoutDimension(7, helper.paddingStart);
            helper.paddingEnd = a.getLayoutDimension(8, helper.paddingEnd);
            helper.marginStart = a.getLayoutDimension(3, helper.marginStart);
            helper.marginEnd = a.getLayoutDimension(4, helper.marginEnd);
            helper.gravityStart = a.getBoolean(1, helper.gravityStart);
            helper.gravityEnd = a.getBoolean(2, helper.gravityEnd);
            a.recycle();
        }

        return helper;
    }

    /**
     * Once either margin is set, an unset side becomes 0 rather than keeping its old value, and
     * start maps to right in right-to-left. Example: marginStart 16 alone in right-to-left gives
     * right 16 and left 0. The non-short-circuit | compares both sides, and the result says
     * whether any margin changed.
     */
    private boolean applyMargins(ViewGroup.MarginLayoutParams params, boolean isRtl) {
        boolean changed = false;
        if (this.marginStart != -5000 || this.marginEnd != -5000) {
            int startValue;
            if (this.marginStart != -5000) {
                startValue = this.marginStart;
            } else {
                startValue = 0;
            }

            int start = startValue;
            int end;
            if (this.marginEnd != -5000) {
                end = this.marginEnd;
            } else {
                end = 0;
            }

            if (isRtl) {
                changed |= params.rightMargin != start | params.leftMargin != end;
                params.rightMargin = start;
                params.leftMargin = end;
            } else {
                changed |= params.leftMargin != start | params.rightMargin != end;
                params.leftMargin = start;
                params.rightMargin = end;
            }
        }

        return changed;
    }

    /**
     * Example for padding: in right-to-left with only paddingStart 8, left keeps the view's
     * current left padding and right becomes 8. Top and bottom are never changed.
     */
    public void applyToView(View view) {
        boolean isRtl = ViewDirectionUtils.isRtlView(view);
        if (this.paddingStart != -5000 || this.paddingEnd != -5000) {
            int start = isRtl ? this.paddingEnd : this.paddingStart;
            int end = isRtl ? this.paddingStart : this.paddingEnd;
            if (start == -5000) {
                start = view.getPaddingLeft();
            }

            if (end == -5000) {
                end = view.getPaddingRight();
            }

            view.setPadding(start, view.getPaddingTop(), end, view.getPaddingBottom());
        }

        // findDirectionHost starts at the parent, so a view that is itself a host still takes its
        // container's direction for margins and gravity.
        DirectionHost host = ViewDirectionUtils.findDirectionHost(view);
        boolean isRtlLayout;
        if (host == null) {
            isRtlLayout = DirectionHelper.detectDirection(view.getContext()) == 1;
        } else {
            isRtlLayout = host.getDirectionHelper().getDirection() == 1;
        }

        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Linear and frame params are tested before plain margin params, since they are
        // subclasses, so their gravity is adjusted too. setLayoutParams, which requests a new
        // layout, runs only when something changed.
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            int gravity = this.adjustGravity(layoutParams.gravity, isRtlLayout);
            if (this.applyMargins(layoutParams, isRtlLayout) || gravity != layoutParams.gravity) {
                layoutParams.gravity = gravity;
                view.setLayoutParams(layoutParams);
            }
        } else if (params instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) params;
            int gravity = this.adjustGravity(frameParams.gravity, isRtlLayout);
            if (this.applyMargins(frameParams, isRtlLayout) || gravity != frameParams.gravity) {
                frameParams.gravity = gravity;
                view.setLayoutParams(frameParams);
            }
        } else if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
            if (this.applyMargins(marginParams, isRtlLayout)) {
                view.setLayoutParams(marginParams);
            }
        }

    }

    /**
     * A change reapplies every stored value, not just the padding, and asks for a new layout;
     * passing the same value does nothing.
     */
    public void setPaddingStart(View host, int paddingStart) {
        if (paddingStart != this.paddingStart) {
            this.paddingStart = paddingStart;
            this.applyToView(host);
            host.requestLayout();
        }
    }
}

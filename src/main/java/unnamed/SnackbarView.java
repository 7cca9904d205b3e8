/*
 * A frame layout for a snackbar that reads an optional elevation from its style and tracks the
 * system touch-exploration state. It relays detach and layout events to callbacks that owners
 * assign to its public fields, and requests insets again each time it is attached. When touch
 * exploration is on, the view is made focusable instead of clickable. The state listener is
 * registered in the constructor on KitKat and later and unregistered on detach, and the current
 * state is applied once at construction.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.design.R;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

public class SnackbarView extends FrameLayout {
    public DismissCallback dismissListener;
    public LayoutCallback2 layoutListener;
    private final AccessibilityManager accessibilityManager;
    private final TouchExplorationListener touchExplorationListener;

    protected SnackbarView(Context context) {
        this(context, null);
    }

    protected SnackbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SnackbarLayout);

        // Elevation is set only when the attribute is given; otherwise the view keeps its default.
        if (array.hasValue(R.styleable.SnackbarLayout_elevation))
            ViewUtils4.setElevation(this, (float) array.getDimensionPixelSize(R.styleable.SnackbarLayout_elevation, 0));

        // Recycling hands the TypedArray back to the framework, so it must come after every read
        // from it.
        array.recycle();
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.touchExplorationListener = new TouchExplorationListener() {
            @Override
            public final void onTouchExplorationStateChanged(boolean enabled) {
                SnackbarView.this.applyTouchExploration(enabled);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.touchExplorationListener != null) {
            this.accessibilityManager.addTouchExplorationStateChangeListener(
                    new TouchExplorationListenerWrapper(this.touchExplorationListener));
        }
        this.applyTouchExploration(this.accessibilityManager.isTouchExplorationEnabled());
    }

    /**
     * When enabled is true the view becomes focusable and not clickable; when false, it gets the
     * reverse.
     */
    final void applyTouchExploration(boolean enabled) {
        this.setClickable(!enabled);
        this.setFocusable(enabled);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewUtils4.requestApplyInsets(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The dismiss callback runs on every detach, before the accessibility listener is removed.
        super.onDetachedFromWindow();
        if (this.dismissListener != null) {
            this.dismissListener.onDismissed();
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && this.touchExplorationListener != null) {
            this.accessibilityManager.removeTouchExplorationStateChangeListener(
                    new TouchExplorationListenerWrapper(this.touchExplorationListener));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The layout callback fires after the children are laid out, on every pass, whether or not
        // the bounds changed.
        if (this.layoutListener != null) {
            this.layoutListener.onLayout();
        }
    }
}

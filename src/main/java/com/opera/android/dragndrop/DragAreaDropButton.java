/*
 * Shows one drop target whose icon, text color, visibility and label follow an integer state
 * (hidden, shown or highlighted) and a type looked up from the view's own id. Each constructor
 * calls init to resolve that type and its highlight color, and onFinishInflate binds the first
 * child as the label. setState and setShowLabel redraw through updateAppearance only when their
 * value actually changes, so the label must be bound before either of them causes a redraw.
 */
package com.opera.android.dragndrop;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionFrameLayout;
import com.opera.android.custom_views.StylingTextView;

import unnamed.ColorCompat;
import unnamed.DrawableLoader;
import unnamed.Visibility;

/**
 * Button that acts as a drop target while dragging. Its look depends on its {@link DropButtonType}.
 *
 * @see DropButtonType
 * @see Visibility
 */
public class DragAreaDropButton extends LayoutDirectionFrameLayout {

    /**
     * When false, the label text is set to null, so only the icon is left.
     */
    private boolean labelShown;

    /**
     * Starts hidden, so a first setState with the hidden value changes nothing and does not
     * redraw.
     */
    public int state = unnamed.Visibility.HIDDEN;

    // The button icon and text.
    StylingTextView label;

    public DropButtonType type = DropButtonType.TRASH_CAN;

    // Text color used while the button is highlighted.
    private int textColor;

    private void init() {
        // The type comes from the view id, so the id must match a DropButtonType entry.
        type = DropButtonType.fromViewId(getId());
        textColor = ColorCompat.getColor(getContext(), type.highlightColor);
    }

    public DragAreaDropButton(Context context) {
        super(context);
        init();
    }

    public DragAreaDropButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DragAreaDropButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Highlighted uses the highlight color and icon, hidden makes the view GONE with no icon, and
     * shown uses the primary theme text color and normal icon; any other value leaves the view
     * visible with no icon.
     */
    private void updateAppearance() {
        Drawable icon = null;
        String text = null;
        int viewState = View.VISIBLE;

        if (state == unnamed.Visibility.HIGHLIGHTED) {
            label.setTextColor(textColor);
            icon = DrawableLoader.getDrawable(getContext(), type.highlightedIcon);
        } else if (state == unnamed.Visibility.HIDDEN) {
            // Stops any running animation before the view is removed from layout.
            clearAnimation();
            viewState = View.GONE;
        } else if (state == unnamed.Visibility.SHOWN) {
            label.setTextColor(ColorCompat.getTextColor(getContext(), R.color.theme_text_primary));
            icon = DrawableLoader.getDrawable(getContext(), type.icon);
        }
        setVisibility(viewState);
        label.setCompoundDrawables2(icon, null, true);
        label.setText(labelShown ? getResources().getString(type.label) : text);
    }

    public final void setState(int state) {
        if (this.state != state) {
            this.state = state;
            updateAppearance();
        }
    }

    public final void setShowLabel(boolean showLabel) {
        if (this.labelShown != showLabel) {
            this.labelShown = showLabel;
            updateAppearance();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The label is taken as child 0.
        label = (StylingTextView) getChildAt(0);
    }
}

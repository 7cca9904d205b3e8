package com.opera.android.dragndrop;

import com.opera.android.R;

/**
 * The drop targets shown while an item is dragged: the view that stands for each, its icon, its
 * highlighted icon and text colour while an item is over it, its label, and the drag state that the
 * dragged item takes over it.
 */
public enum DropButtonType {
    TRASH_CAN(R.id.drop_trash_can, R.drawable.ic_delete_24dp, R.drawable.ic_delete_highlighted, R.string.delete_button,
            R.color.favorites_trash_can_hover_text_color, DropButtonType.DRAG_STATE_DELETE),
    PEN(R.id.drop_pen, R.drawable.local_edit_normal, R.drawable.local_edit_normal, R.string.favorites_menu_edit,
            R.color.favorites_trash_can_hover_text_color, 0);

    /** The drag state of an item over a button that removes it. */
    public static final int DRAG_STATE_DELETE = 1;

    public final int viewId;
    public final int icon;
    public final int highlightedIcon;
    public final int label;
    public final int highlightColor;
    public final int dragState;

    DropButtonType(int viewId, int icon, int highlightedIcon, int label, int highlightColor, int dragState) {
        this.viewId = viewId;
        this.icon = icon;
        this.highlightedIcon = highlightedIcon;
        this.label = label;
        this.highlightColor = highlightColor;
        this.dragState = dragState;
    }

    /** The button type of the view with the given id; a view of no known type is the trash can. */
    public static DropButtonType fromViewId(int viewId) {
        for (DropButtonType type : values()) {
            if (type.viewId == viewId) {
                return type;
            }
        }
        return TRASH_CAN;
    }
}

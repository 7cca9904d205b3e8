/*
 * Pairs a target view with its listener; hovered records whether the last hit-testing pass found
 * the pointer over it.
 */
package unnamed;

import android.view.View;

public final class DropTarget
{
    public View view;
    public DropListener listener;
    boolean hovered;
        
    public DropTarget(DropListener listener, View view)
    {
        this.listener = listener;
        this.view = view;
        hovered = false;
    }
}

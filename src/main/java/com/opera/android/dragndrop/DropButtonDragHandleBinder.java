/*
 * Attaches drag handling to each drop button passed to accept: it creates a DragHandle for the
 * button inside the layout and makes the button container its listener.
 */
package com.opera.android.dragndrop;

import unnamed.Consumer2;
import unnamed.DragDropLayout;
import unnamed.DragHandle;

public final class DropButtonDragHandleBinder implements Consumer2 {
    final DragAreaDropButtons buttons;
    final DragDropLayout data;

    public DropButtonDragHandleBinder(DragAreaDropButtons buttons, DragDropLayout data) {
        this.buttons = buttons;
        this.data = data;
    }

    @Override
    public final void accept(Object obj) {
        DragHandle.create((DragAreaDropButton) obj, this.data).listener = this.buttons;
    }
}

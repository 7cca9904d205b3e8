package unnamed;

import android.view.View;

/**
 * Marks list rows that a swipe or drag may take; rows are draggable unless marked otherwise.
 */
final class DragSupport {
    private DragSupport() {
    }

    static void setDraggable(View row, boolean draggable) {
        row.setTag(R.id.tag_draggable, draggable);
    }

    static boolean isDraggable(View row) {
        return !Boolean.FALSE.equals(row.getTag(R.id.tag_draggable));
    }
}

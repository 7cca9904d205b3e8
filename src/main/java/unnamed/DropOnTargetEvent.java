package unnamed;

import com.opera.android.dragndrop.DropButtonType;

/**
 * Posted when a dragged favorite is dropped on one of the drag area's buttons.
 */
public final class DropOnTargetEvent {
    public final FavoriteNode node;
    public final DropButtonType action;

    public DropOnTargetEvent(FavoriteNode node, DropButtonType action) {
        this.node = node;
        this.action = action;
    }
}

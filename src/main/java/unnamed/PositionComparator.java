/*
 * Sorts positioned slots by ascending position and breaks ties by each slot's index in the list
 * passed in. For example, positions 3, 1, 3 become 1, 3, 3, with the two 3s in their listed order.
 */
package unnamed;

import java.util.Comparator;
import java.util.List;

final class PositionComparator implements Comparator<PositionedAdSlot> {

    private final List<PositionedAdSlot> slots;

    PositionComparator(List<PositionedAdSlot> slots) {
        this.slots = slots;
    }

    // Equal positions keep their original order
    @Override
    public final int compare(PositionedAdSlot positionedSlot1, PositionedAdSlot positionedSlot2) {
        List<PositionedAdSlot> slots = this.slots;
        // The subtraction cannot overflow because PositionedAdSlot rejects negative positions.
        return positionedSlot1.position != positionedSlot2.position
                ? positionedSlot1.position - positionedSlot2.position
                : slots.indexOf(positionedSlot1) - slots.indexOf(positionedSlot2);
    }

}

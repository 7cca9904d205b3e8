/*
 * Maps an EventPayload to its value field through one shared instance; any other input fails the
 * cast.
 */
package unnamed;

public final class ItemValueFunction implements Mapper {
    public static final Mapper INSTANCE = new ItemValueFunction();

    private ItemValueFunction() {
    }

    @Override
    public final Object map(Object obj) {
        EventPayload payload = (EventPayload) obj;
        return payload.value;
    }
}

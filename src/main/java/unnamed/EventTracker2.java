/*
 * Posts an event carrying a single int value on EventBus.
 */
package unnamed;

public class EventTracker2 {

    public final int value;

    private EventTracker2(int value) {
        this.value = value;
    }

    public static void post(int value) {
        EventBus.post(new EventTracker2(value));
    }

}

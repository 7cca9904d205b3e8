/*
 * An event with no data; SheetEventHandler reacts to it by marking its sheet cancelled.
 */
package unnamed;

public final class SheetShownEvent {
    private SheetShownEvent() {
    }

    public SheetShownEvent(byte unused) {
        this();
    }
}

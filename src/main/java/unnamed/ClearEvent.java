/*
 * Stateless marker event, posted when the clear-data dialog is requested.
 */
package unnamed;

public class ClearEvent {
    private ClearEvent() {
    }

    ClearEvent(byte b) {
        this();
    }
}

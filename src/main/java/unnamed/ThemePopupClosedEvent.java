/*
 * Immutable event carrying one int value, set at construction.
 */
package unnamed;

public final class ThemePopupClosedEvent {
    public final int value;

    public ThemePopupClosedEvent(int i) {
        this.value = i;
    }
}

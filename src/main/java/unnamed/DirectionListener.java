/*
 * Receives the flag DirectionHelper passes when its resolved direction changes.
 */
package unnamed;

public interface DirectionListener {
    void onDirectionChanged(boolean rtl);
}

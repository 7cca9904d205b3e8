/*
 * Event carrying a new refresh period in milliseconds.
 */
package unnamed;

public class PeriodEvent {
    public final long periodMillis;

    public PeriodEvent(long time) {
        periodMillis = time;
    }
}

/*
 * Marker posted once the one-time statistics report has set every count.
 */
package unnamed;

final class StatsFlushEvent {
    StatsFlushEvent() {
    }
}

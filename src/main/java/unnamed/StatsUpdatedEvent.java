/*
 * Event with no data, posted by recordHistory after each history update.
 */
package unnamed;

public class StatsUpdatedEvent {

    StatsUpdatedEvent() {}
}

package unnamed;

/**
 * Posted on the bus when a rate flow starts, before its first dialog is shown.
 */
public final class RateFlowStartedEvent {
}

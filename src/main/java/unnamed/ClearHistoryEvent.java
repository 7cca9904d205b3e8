package unnamed;

/**
 * Posted when the browsing history was cleared.
 */
public class ClearHistoryEvent {
}

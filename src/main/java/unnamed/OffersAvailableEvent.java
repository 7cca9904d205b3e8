package unnamed;

/**
 * Posted when offers are there to show.
 */
public class OffersAvailableEvent {
}

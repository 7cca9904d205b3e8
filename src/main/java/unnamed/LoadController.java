/*
 * Holds the load-in-progress flags, the match store and the event feed used for one sport's load.
 */
package unnamed;

public final class LoadController {
    boolean loading;
    boolean pending;
    MatchStore store;
    EventFeed loader;

    public LoadController(Sport sport, MatchStore store) {
        this.store = store;
        loader = new EventFeed(sport);
    }
}

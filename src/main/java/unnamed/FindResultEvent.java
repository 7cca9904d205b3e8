package unnamed;

/**
 * Posted when find in page has counted the matches: which match is current and how many there are.
 */
public class FindResultEvent {
    public final int current;
    public final int total;

    public FindResultEvent(int current, int total) {
        this.current = current;
        this.total = total;
    }
}

package unnamed;

/**
 * Posted when find in page has counted the matches: which match is current and how many there are.
 * It is the point (current, total) that the find bar's subscriber takes, as the compressed page
 * posts it.
 */
public class FindResultEvent extends Point2 {
    public final int current;
    public final int total;

    public FindResultEvent(int current, int total) {
        super(current, total);
        this.current = current;
        this.total = total;
    }
}

package unnamed;

/**
 * An ad placement stats event, posted on the bus for the stats handler: which ad entry it belongs
 * to, the feed it was placed in, the ad's title and body text, the style it was shown in, when,
 * and the category and tag that the entry's options keep.
 */
public abstract class PlacementEvent {
    public EntryKey entry;
    public AdStyleKind origin;
    public String index;
    public AdStyleKind value;
    public String detail;
    public long time;
    public Category source;
    public String tag;
}

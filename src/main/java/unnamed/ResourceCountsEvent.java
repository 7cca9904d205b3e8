package unnamed;

/**
 * Posted as a tab's page loads, with how many resources are loaded of how many.
 */
public class ResourceCountsEvent extends TabEvent {
    public final int loaded;
    public final int total;

    public ResourceCountsEvent(Tab tab, int loaded, int total) {
        super(tab);
        this.loaded = loaded;
        this.total = total;
    }
}

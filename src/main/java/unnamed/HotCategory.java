package unnamed;

/**
 * A news category as the news server lists it: id, display name and whether it is on.
 */
public final class HotCategory {
    public final String id;
    public final String name;
    public final boolean enabled;

    public HotCategory(String id, String name, boolean enabled) {
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }
}

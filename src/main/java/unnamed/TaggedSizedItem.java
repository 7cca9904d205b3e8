package unnamed;

/**
 * Tags and size are left to subclasses.
 */
public abstract class TaggedSizedItem {
    public abstract String[] getTags();
    public abstract long getSize();
}

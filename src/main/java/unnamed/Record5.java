package unnamed;

/**
 * Tags and size are left to subclasses.
 */
public abstract class Record5 {
    public abstract String[] getTags();
    public abstract long getSize();
}

/*
 * Fixed set of item kinds, each an id with flags. The constructors are private, so only the
 * constants declared here exist and kinds can be compared by reference.
 */
package unnamed;

/**
 * Item kinds, each an id with flags.
 */
public final class ItemKind {

    /**
     * Kinds created without explicit flags get DefaultFlags.DEFAULT_FLAGS.
     */
    private ItemKind(int id) {
        this(id, DefaultFlags.DEFAULT_FLAGS);
    }

    private ItemKind(int id, int itemFlags) {
        this.id = id;
        flags = itemFlags;
    }

    public final int id;
    public final int flags;

    public static final ItemKind UNKNOWN = new ItemKind(0);
    public static final ItemKind TEXT = new ItemKind(2);
    public static final ItemKind IMAGE = new ItemKind(3);
    public static final ItemKind LINK = new ItemKind(4);
    public static final ItemKind BUTTON = new ItemKind(5);
    public static final ItemKind TOGGLE = new ItemKind(6);
    public static final ItemKind SLIDER = new ItemKind(7);

    /**
     * Shares id 3 with IMAGE but carries FLAGS_IMAGE, so the id alone cannot tell these two apart;
     * compare the instances or their flags.
     */
    public static final ItemKind IMAGE_WITH_FLAGS = new ItemKind(3, DefaultFlags.FLAGS_IMAGE);
    
    public static final ItemKind HEADER = new ItemKind(8);
    public static final ItemKind ICON = new ItemKind(9);

    public static final ItemKind BADGE = new ItemKind(10);

    public static final ItemKind LABEL = new ItemKind(11);
    public static final ItemKind ROW = new ItemKind(12);
    public static final ItemKind CARD = new ItemKind(13);
    public static final ItemKind BANNER = new ItemKind(14);
    public static final ItemKind FOOTER = new ItemKind(15);
    public static final ItemKind DIVIDER = new ItemKind(16);
    public static final ItemKind SPACER = new ItemKind(17);

    public static final ItemKind OVERLAY = new ItemKind(19);
}

package unnamed;

/**
 * Which folder of the bookmark tree a FolderNode stands for.
 */
public enum FolderKind {
    /** An ordinary folder made by the user. */
    NORMAL,
    /** The user root: its folders, followed by the links of the unsorted folder. */
    USER_ROOT,
    /** The bookmark bar. */
    BAR
}

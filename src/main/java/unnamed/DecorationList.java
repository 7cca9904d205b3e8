package unnamed;

/**
 * The item decorations of one kind of start page card: each card presenter keeps one, and the
 * start page hands it through the section factory to the loaders of that presenter's pages, so
 * that pages of the same kind share it.
 */
public final class DecorationList {
}

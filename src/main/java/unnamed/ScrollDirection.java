package unnamed;

/** Which way a page is scrolled. */
public enum ScrollDirection {
    UP,
    DOWN
}

package unnamed;

/**
 * A page host that can also report its title.
 */
public interface Titled extends PageHost {
    String getTitle();
}

package unnamed;

/**
 * Exposes the page content view and a way to refresh it.
 */
public interface PageHost {

    Event4 getContentView();

    void refresh();
}

package unnamed;

/**
 * Carries out what a page's context menu asks of its target: saving a URL as a download, and
 * whatever the target needs once the menu is closed.
 */
public interface ContextMenuDelegate {
    void onMenuClosed();

    void download(String url, String fileName, String referrer);
}

/*
 * Wraps an existing tab, or creates a TabImpl from a mode, a URL and a source.
 */
package unnamed;

public interface TabFactory {
    Tab wrap(Tab tab);

    TabImpl createTab(BrowsingMode mode, String url, OpenSource openSource);
}

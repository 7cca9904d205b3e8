/*
 * Callback that SourceChooserDialog calls on dismissal with the chosen key.
 */
package unnamed;

public interface SourceSelectionListener {
    void onSourceSelected(RssSourceKey rssSourceKey);
}

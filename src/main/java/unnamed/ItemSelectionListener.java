/*
 * Receives the news item a user clicked in a RemoteListController row.
 */
package unnamed;

public interface ItemSelectionListener {
    void onItemSelected(MultiUrlNewsItem item);
}

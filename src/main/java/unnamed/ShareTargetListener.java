/*
 * Receives the share target whose row was clicked in ShareAdapter.
 */
package unnamed;

public interface ShareTargetListener {
    void onItemClick(ShareTarget2 target);
}

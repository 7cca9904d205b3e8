/*
 * Callback that receives the share target a user selected.
 */
package unnamed;

public interface ShareCallback {
    void onItemSelected(ShareTarget2 target);
}

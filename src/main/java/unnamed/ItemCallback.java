/*
 * Pages report here after opening a share dialog and after showing content.
 */
package unnamed;

interface ItemCallback {
    void onItemOpened();

    void onItemClosed();
}

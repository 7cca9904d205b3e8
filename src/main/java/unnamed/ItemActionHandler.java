/*
 * Receives a row's action-button click together with the button view.
 */
package unnamed;

import android.view.View;

interface ItemActionHandler {
    void onItemAction(DownloadViewHolder holder, View actionButton);
}

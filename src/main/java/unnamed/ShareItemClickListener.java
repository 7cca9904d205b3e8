/*
 * Click listener for one share row: it holds the adapter and the row's target, and on click passes
 * the target to the adapter's listener if one is set.
 */
package unnamed;

import android.view.View;

final class ShareItemClickListener implements View.OnClickListener {

    private final ShareAdapter adapter;
    private final ShareTarget2 item;

    ShareItemClickListener(ShareAdapter adapter, ShareTarget2 item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        ShareAdapter adapter = this.adapter;
        ShareTarget2 item = this.item;
        if (adapter.listener != null) {
            adapter.listener.onItemClick(item);
        }
    }
}

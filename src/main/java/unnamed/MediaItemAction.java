/*
 * Base for actions on one media download row. It captures the row's position, item and wifiOnly
 * flag from the view holder at construction. requireLogin runs performAction when the device state
 * is connected; otherwise it shows a confirm dialog whose confirmation repeats the check.
 * refreshItem redraws the captured row.
 */
package unnamed;

import com.opera.android.downloads.media.MediaDownloadsFragment;

public abstract class MediaItemAction {
    final MediaDownloadsFragment fragment;
    protected final int position;

    protected final DownloadItem item;
    protected final boolean wifiOnly;

    public MediaItemAction(MediaDownloadsFragment f, MediaDownloadViewHolder holder) {
        fragment = f;
        // Captured once, so refreshItem later redraws this position even if rows have moved since.
        position = holder.getAdapterPosition();
        item = holder.item;
        wifiOnly = holder.wifiOnly;
    }

    protected abstract void performAction();

    protected final void requireLogin() {
        if (AppContext.getDeviceInfo().getState().isConnected()) {
            performAction();
        } else {
            MediaDownloadsFragment.showConfirmDialog(fragment.getContext(), new Runnable() {
                @Override
                public final void run() {
                    // Repeats the check rather than running the action directly, so the dialog
                    // comes back if the device is still not connected.
                    MediaItemAction.this.requireLogin();
                }
            });
        }
    }

    protected final void refreshItem() {
        MediaDownloadsFragment.adapterOf(fragment).notifyItemChanged(position);
    }
}

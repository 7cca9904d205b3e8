/*
 * Reruns bindItem on the holder for whatever item it holds when it runs.
 */
package unnamed;

final class RebindRunnable implements Runnable {
    final DownloadViewHolder holder;

    RebindRunnable(DownloadViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.bindItem();
    }
}

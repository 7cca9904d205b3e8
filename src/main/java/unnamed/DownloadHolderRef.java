/*
 * Wraps one DownloadViewHolder; the byte argument of the visible constructor is ignored.
 */
package unnamed;

final class DownloadHolderRef {
    final DownloadViewHolder holder;

    private DownloadHolderRef(DownloadViewHolder holder) {
        this.holder = holder;
    }

    DownloadHolderRef(DownloadViewHolder holder, byte ignored) {
        this(holder);
    }
}

/*
 * Runnable that reports a next event for the card's current item and item view; VideoCardHolder
 * posts it 2000 ms after hiding the container.
 */
package unnamed;

final class NextRunnable implements Runnable {
    private final VideoCardHolder holder;
    private final ItemEventListener listener;

    NextRunnable(VideoCardHolder videoCardHolder, ItemEventListener itemEventListener) {
        holder = videoCardHolder;
        listener = itemEventListener;
    }

    public final void run() {
        VideoCardHolder videoCardHolder = holder;
        listener.onItemEvent(videoCardHolder, videoCardHolder.itemView, videoCardHolder.getItem(), "next");
    }
}

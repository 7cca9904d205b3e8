/*
 * Runnable that reports an effective_play event to the given listener, for the card's current item
 * and item view.
 */
package unnamed;

final class EffectivePlayRunnable implements Runnable {
    private final VideoCardHolder holder;
    private final ItemEventListener listener;

    EffectivePlayRunnable(VideoCardHolder videoCardHolder, ItemEventListener itemEventListener) {
        holder = videoCardHolder;
        listener = itemEventListener;
    }

    public final void run() {
        VideoCardHolder videoCardHolder = holder;
        listener.onItemEvent(videoCardHolder, videoCardHolder.itemView, videoCardHolder.getItem(), "effective_play");
    }
}

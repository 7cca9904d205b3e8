/*
 * Ignores its argument and tells the card that playback counts as effective.
 */
package unnamed;

final class PlayCallback implements ValueConsumer {
    private final VideoCardHolder holder;

    PlayCallback(VideoCardHolder videoCardHolder) {
        holder = videoCardHolder;
    }

    public final void accept(Object obj) {
        holder.notifyEffectivePlay();
    }
}

/*
 * Wraps a ready callback so that the player is marked prepared before the Void value is passed on,
 * and the flag is already set when the callback runs.
 */
package unnamed;

public final class ReplayReadyCallback implements ValueConsumer {
    private final ReplayPlayer player;
    private final ValueConsumer callback;

    public ReplayReadyCallback(ReplayPlayer player, ValueConsumer callback) {
        this.player = player;
        this.callback = callback;
    }

    @Override
    public final void accept(Object o) {
        Void value = (Void) o;
        player.prepared = true;
        callback.accept(value);
    }
}

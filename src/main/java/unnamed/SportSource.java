package unnamed;

/**
 * A sports feed tab that loads on demand: its load state is an AdapterState value, UNLOADED until
 * a load starts (SportTabLoadRunnable).
 */
public abstract class SportSource {
    public int loadState = AdapterState.UNLOADED;

    /** Starts loading; the callback hears whether it loaded. */
    public abstract void load(ValueConsumer callback);
}

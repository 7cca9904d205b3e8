package unnamed;

public class DeferredSetting implements Runnable {
    public final String key;
    public final boolean persistent;
    public final String value;

    private DeferredSetting(String key, String value, boolean persistent) {
        this.key = key;
        this.value = value;
        this.persistent = persistent;
    }

    /**
     * The byte argument is ignored; it only selects this constructor.
     */
    public DeferredSetting(String key, String value, boolean persistent, byte ignored) {
        this(key, value, persistent);
    }

    /**
     * Posts itself, so subscribers read key, value and persistent from the event.
     */
    @Override
    public void run() {
        EventBus.post(this);
    }
}

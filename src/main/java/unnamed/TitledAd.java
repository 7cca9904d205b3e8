package unnamed;

/**
 * Ad item with no underlying ad, carrying a title and visibility flags.
 */
public class TitledAd extends AdAdapterItem {
    public static final int TYPE_BASE = nextId();
    public boolean visible;
    private String title;
    private ListenerSet<Object> listeners;
    public boolean active = true;
    /**
     * Times how long the placeholder stays on screen once it asked for an ad (while insertion was
     * allowed); stopped when it is hidden.
     */
    public final ShowTimer tracker = new ShowTimer();

    /** Adds up the time between start and stop calls. */
    public static final class ShowTimer {
        private long startedAt = -1;
        private long elapsedMillis;

        public void start() {
            if (startedAt < 0) {
                startedAt = android.os.SystemClock.elapsedRealtime();
            }
        }

        public void stop() {
            if (startedAt >= 0) {
                elapsedMillis += android.os.SystemClock.elapsedRealtime() - startedAt;
                startedAt = -1;
            }
        }

        public long getElapsedMillis() {
            return elapsedMillis;
        }
    }

    public TitledAd(AdSize size, AdEventHandler actionBinder, AdEventSink onError) {
        super(null, size, actionBinder, onError);
    }

    public final void setTitle(String title) {
        // Null title is stored as empty.
        this.title = StringUtils.nullToEmpty(title);
        if (listeners != null) {
            // Listeners are iterated but not called.
            for (Object l : listeners) {

            }
        }
    }

    @Override
    public int computeViewType() {
        return TYPE_BASE;
    }
}

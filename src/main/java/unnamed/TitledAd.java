package unnamed;

/**
 * Ad item with no underlying ad, carrying a title and visibility flags.
 */
public class TitledAd extends AdItem2 {
    public static final int TYPE_BASE = nextId();
    public boolean visible;
    private String title;
    private ListenerSet<Object> listeners;
    public boolean active = true;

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

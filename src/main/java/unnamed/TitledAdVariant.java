/*
 * TitledAd subclass that reports its own view type, taken from nextId when the class loads.
 */
package unnamed;

public final class TitledAdVariant extends TitledAd {
    public static final int TYPE_VARIANT = nextId();

    public TitledAdVariant(AdSize size, AdEventHandler actionBinder, AdEventSink onError) {
        super(size, actionBinder, onError);
    }

    @Override
    public final int computeViewType() {
        return TYPE_VARIANT;
    }
}

package unnamed;

/**
 * Same as TitledAd but with its own view type.
 */
public final class TitledAdVariant extends TitledAd {
    public static final int TYPE_VARIANT = nextType();

    public TitledAdVariant(AdSize size, AdEventHandler actionBinder, AdEventSink onError) {
        super(size, actionBinder, onError);
    }

    @Override
    public final int getType() {
        return TYPE_VARIANT;
    }
}

package unnamed;

/**
 * Small ad card layout; zeros mark layout slots this size does not use.
 */
public final class SmallAdStyle extends AdViewHolderFactory {

    public SmallAdStyle() {
        this(AdSize.SMALL);
    }

    /**
     * Private so that callers can only build the SMALL size through the no-argument constructor.
     */
    private SmallAdStyle(AdSize style) {
        super(new AdLayoutConfig(
                        2131689951,
                        2131689773,
                        2131689773,
                        0,
                        0,
                        2130968867,
                        2130968868,
                        0,
                        2130969201,
                        2130969201,
                        0,
                        2130969192,
                        0,
                        2130969195,
                        0,
                        0,
                        2130968935,
                        2130968940,
                        0,
                        2130969198,
                        0,
                        2130969189,
                        0,
                        2130969187),
                true, false, style);
    }

}

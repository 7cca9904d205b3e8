package unnamed;

/**
 * Large ad card layout; unlike the small style it fills every resource slot and passes true for
 * the second flag.
 */
public final class LargeAdStyle extends AdViewHolderFactory {

    public LargeAdStyle() {
        super(new AdLayoutConfig(
                        2131689951,
                        2131689765,
                        2131689765,
                        2130968866,
                        2130968870,
                        2130968865,
                        2130968869,
                        2130969203,
                        2130969200,
                        2130969202,
                        2130969193,
                        2130969191,
                        2130969196,
                        2130969194,
                        2130968936,
                        2130968941,
                        2130968934,
                        2130968939,
                        2130969199,
                        2130969197,
                        2130969190,
                        2130969189,
                        2130969188,
                        2130969186),
                true, true, AdSize.BIG);
    }

}

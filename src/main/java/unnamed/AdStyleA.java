package unnamed;

/**
 * Ad style for variant "A" of the "ad_style_2" test.
 */
public final class AdStyleA extends AdViewHolderFactory {

    public AdStyleA() {
        super(new AdLayoutConfig(2131689765, 2131689765, 2131689765, 2130969213, 2130969217, 2130969205,
                2130969209, 2130969269, 2130969261, 2130969265, 2130969241, 2130969237, 2130969249, 2130969245,
                2130969281, 2130969285, 2130969273, 2130969277, 2130969257, 2130969253, 2130969233, 2130969229,
                2130969225, 2130969221), false);
    }
}

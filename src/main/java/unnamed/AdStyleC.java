package unnamed;

/**
 * Ad style for variant "C" of the "ad_style_2" test: the layouts that follow variant A's.
 */
public final class AdStyleC extends AdViewHolderFactory {

    public AdStyleC() {
        super(new AdLayoutConfig(2131689765, 2131689765, 2131689765, 2130969215, 2130969219, 2130969207,
                2130969211, 2130969271, 2130969263, 2130969267, 2130969243, 2130969239, 2130969251, 2130969247,
                2130969283, 2130969287, 2130969275, 2130969279, 2130969259, 2130969255, 2130969235, 2130969231,
                2130969227, 2130969223), false);
    }
}

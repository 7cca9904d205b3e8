package unnamed;

/**
 * Ad style for variant "B" of the "ad_style_2" test: the layouts that follow variant A's.
 */
public final class AdStyleB extends AdViewHolderFactory {

    public AdStyleB() {
        super(new AdLayoutConfig(2131689765, 2131689765, 2131689765, 2130969214, 2130969218, 2130969206,
                2130969210, 2130969270, 2130969262, 2130969266, 2130969242, 2130969238, 2130969250, 2130969246,
                2130969282, 2130969286, 2130969274, 2130969278, 2130969258, 2130969254, 2130969234, 2130969230,
                2130969226, 2130969222), false);
    }
}

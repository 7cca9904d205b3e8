package unnamed;

/**
 * Provides the layout resource ids for the ad view holders.
 */
public final class AdsSettings extends AdViewHolderFactory
{
    public AdsSettings()
    {
        // The ids must stay in the order AdLayoutConfig expects. The second and third ids are the
        // same.
        super(new AdLayoutConfig(2131689951, 2131689765, 2131689765, 2130968715, 2130968716, 2130969163,
                2130969164, 2130969177, 2130969175, 2130969176, 2130969170, 2130969169, 2130969172,
                2130969171, 2130969178, 2130969181, 2130969179, 2130969180, 2130969174, 2130969173,
                2130969168, 2130969167, 2130969166, 2130969165), true);
    }
}

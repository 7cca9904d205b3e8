package unnamed;

public final class NativeAdSettings extends AdViewHolderFactory
{
    public NativeAdSettings()
    {
        // Resource ids are passed by position, so their order must match the AdViewConfig
        // parameters. The trailing false is the second superclass argument.
        super(new AdLayoutConfig(
                2131689951,
                2131689765,
                2131689765,
                2130969143,
                2130969144,
                2130969291,
                2130969292,
                2130969305,
                2130969303,
                2130969304,
                2130969298,
                2130969297,
                2130969300,
                2130969299,
                2130969153,
                2130969154,
                2130969306,
                2130969307,
                2130969302,
                2130969301,
                2130969296,
                2130969295,
                2130969294,
                2130969293),
                false);
    }
}

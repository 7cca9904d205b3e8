/*
 * Item list controller for native ad slots, built with no third collaborator. Each getClicks call
 * returns a new NativeAdSettings card factory.
 */
package unnamed;

public final class NativeAdSlotFactory extends ItemListController
{
    public NativeAdSlotFactory(
            final StartPageSource adapter,
            final NativeAdManager nativeAdProvider,
            final AdSlotListener listener)
    {
        super(adapter, nativeAdProvider, null, listener);
    }

    @Override
    public final ViewTypeHolderFactory getClicks()
    {
        return new NativeAdSettings();
    }
}

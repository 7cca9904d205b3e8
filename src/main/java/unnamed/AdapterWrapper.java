/*
 * Exposes one fixed start-page source as a callback provider; registered callbacks are dropped
 * because that source never changes.
 */
package unnamed;

public final class AdapterWrapper implements CallbackProvider
{
    private final StartPageSource adapter;

    public AdapterWrapper(StartPageSource adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public final StartPageSource getItem()
    {
        return adapter;
    }

    @Override
    public final void setCallback(ItemCallback2 callback)
    {
    }
}

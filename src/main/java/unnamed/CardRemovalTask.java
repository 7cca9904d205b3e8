/*
 * Runnable posted by the card removal listener that removes its page and passes no removal
 * callback.
 */
package unnamed;

final class CardRemovalTask implements Runnable
{
    final CardRemovalListener outer;
    final StartPageView pageView;

    CardRemovalTask(CardRemovalListener cardRemovalListener, StartPageView pageView2)
    {
        outer = cardRemovalListener;
        pageView = pageView2;
    }

    @Override
    public final void run()
    {
        pageView.remove((RemoveCallback) null);
    }
}

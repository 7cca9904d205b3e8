/*
 * On an attach change reported with changed false for a dismissable page, posts a task on the
 * event bus that removes that page.
 */
package unnamed;

final class CardRemovalListener implements StartPageListener
{
    @Override
    public final void onAttach(StartPageView pageView2)
    {
    }

    @Override
    public final void onAttachChanged(StartPageView pageView2, boolean changed)
    {
        if (!changed && pageView2.isDismissable())
        {
            EventBus.post(new RunnableHolder2(new CardRemovalTask(this, pageView2)));
        }
    }
}

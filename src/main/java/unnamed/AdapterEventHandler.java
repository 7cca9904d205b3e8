/*
 * Relays each subscribed bus event to its adapter, which takes its time format from the event's
 * context and then rebuilds its sections and rows.
 */
package unnamed;

final class AdapterEventHandler
{
    final HistoryAdapter adapter;

    private AdapterEventHandler(HistoryAdapter historyadapter)
    {
        adapter = historyadapter;
    }

    AdapterEventHandler(HistoryAdapter historyadapter, byte byte0)
    {
        this(historyadapter);
    }

    @Subscribe
    public final void onDataEvent(ContextIntent contextintent)
    {
        HistoryAdapter.callUpdateTimeFormat(adapter, contextintent.context);
        HistoryAdapter.callRebuildSections(adapter);
    }
}

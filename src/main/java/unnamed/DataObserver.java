/*
 * Adapter data observer that makes the history view redo its layout whenever the data set changes
 * or is invalidated; both callbacks do the same thing.
 */
package unnamed;

import android.database.DataSetObserver;

import com.opera.android.history.HistoryAdapterView;

public final class DataObserver extends DataSetObserver
{
    final HistoryAdapterView view;

    @Override
    public final void onChanged()
    {
        HistoryAdapterView.refreshLayout(view);
    }

    @Override
    public final void onInvalidated()
    {
        HistoryAdapterView.refreshLayout(view);
    }

    private DataObserver(HistoryAdapterView historyadapterview)
    {
        view = historyadapterview;
    }

    /**
     * The byte argument is ignored.
     */
    public DataObserver(HistoryAdapterView historyadapterview, byte byte0)
    {
        this(historyadapterview);
    }
}

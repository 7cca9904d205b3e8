/*
 * Finishes a layout change of the history view once its animations end. If the change is neither
 * the last nor animating, the counted rows after the start position are removed from the adapter.
 * Then, in a later posted pass, the view is told the action finished, an optional one-shot
 * postAction runs, and the adapter is notified. While animating, progress values go to each
 * expanding section of the target layout.
 */
package unnamed;

import com.opera.android.history.HistoryAdapterView;

public final class PendingAction
    implements AnimationCallback
{
    public Runnable postAction;
    final Runnable notifyTask;
    final HistoryAdapterView view;

    @Override
    public final void onAnimationsFinished()
    {
        LayoutState layoutstate = HistoryAdapterView.getLayoutState(view);
        if (!layoutstate.isLast && !layoutstate.animating)
        {
            // Drops the collapsed children that follow the start row.
            for (int i = 0; i < layoutstate.count; i++)
            {
                HistoryAdapter historyadapter = HistoryAdapterView.getAdapter(view);
                // The same index is removed each time because later rows shift down; e.g. start 4
                // and count 2 remove rows 5 and 6.
                int j = layoutstate.startPosition + 1;
                historyadapter.rows.remove(j);
            }
        }
        view.post(new Runnable() {
            @Override
            public final void run()
            {
                HistoryAdapterView.onActionFinished(PendingAction.this.view);
                if (PendingAction.this.postAction != null)
                {
                    PendingAction.this.postAction.run();
                    PendingAction.this.postAction = null;
                }
                PendingAction.this.notifyTask.run();
            }
        });
    }

    @Override
    public final void onAnimationProgress(float f)
    {
        for (SectionSnapshot sectionsnapshot : HistoryAdapterView.getLayoutState(view).target.sections)
        {
            if (sectionsnapshot.section.isExpanding())
                sectionsnapshot.section.setExpandProgress(f);
        }
    }

    private PendingAction(HistoryAdapterView historyadapterview)
    {
        view = historyadapterview;
        notifyTask = new Runnable() {
            @Override
            public final void run()
            {
                HistoryAdapterView.getAdapter(PendingAction.this.view).notifyDataSetChanged();
            }
        };
    }

    public PendingAction(HistoryAdapterView historyadapterview, byte byte0)
    {
        this(historyadapterview);
    }
}

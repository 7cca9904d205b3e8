/*
 * Click listener that runs its Runnable on each click, whatever view was clicked.
 */
package unnamed;

import android.view.View;

final class AltRunnableClickListener implements View.OnClickListener
{
    private final Runnable runnable;

    AltRunnableClickListener(Runnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View view)
    {
        runnable.run();
    }
}

/*
 * Click listener that calls its Runnable each time, ignoring the clicked view.
 */
package unnamed;

import android.view.View;

final class RunnableClickListener implements View.OnClickListener
{
    private final Runnable runnable;

    RunnableClickListener(Runnable runnable)
    {
        this.runnable = runnable;
    }

    @Override
    public final void onClick(View view)
    {
        runnable.run();
    }
}

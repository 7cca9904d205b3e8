/*
 * A BaseController whose setEnabled also tells its delegate, as an EnableListener, about the new
 * state.
 */
package unnamed;

import android.content.Context;

public final class ToggleView extends BaseController {
    public ToggleView(Context context, Signals signals, Tracker tracker)
    {
        super(context, signals, tracker);
    }

    @Override
    public final void setEnabled(boolean flag)
    {
        // The base call runs first, so the listener hears of the change only after BaseController
        // has applied it. A delegate that is not an EnableListener makes the cast throw
        // ClassCastException.
        super.setEnabled(flag);
        ((EnableListener) delegate).onEnabledChanged(flag);
        return;
    }

}

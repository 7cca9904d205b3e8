/*
 * Forwards clicks and long clicks to two given listeners once the inherited throttling lets them
 * through.
 */
package unnamed;

import android.view.View;

public final class ForwardingThrottledClickListener extends ThrottledLongClickListener {

    final View.OnClickListener clickListener;

    final View.OnLongClickListener longListener;

    public ForwardingThrottledClickListener(View.OnClickListener onClickListener,
                      View.OnLongClickListener onLongClickListener) {
        clickListener = onClickListener;
        longListener = onLongClickListener;
    }

    @Override
    public final void onThrottledClick(View view) {
        clickListener.onClick(view);
    }

    @Override
    public final boolean onThrottledLongClick(View view) {
        // The long click listener's result is returned so the framework knows whether the event
        // was consumed.
        return longListener.onLongClick(view);
    }
}

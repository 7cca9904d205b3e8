/*
 * A message dialog with a title and message whose message_action view is hidden after the base
 * view setup.
 */
package unnamed;

import android.view.View;

public final class SimpleSheet extends MessageDialogFactory {
    public SimpleSheet(NavigationTarget nav, String title, String message) {
        super(nav, title, message, (byte) 0);
    }

    @Override
    public final void initView(OperaDialog view) {
        super.initView(view);
        view.findViewById(R.id.message_action).setVisibility(View.GONE);
    }
}

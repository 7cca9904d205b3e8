/*
 * A message dialog whose title, action text and description all follow one flag.
 */
package unnamed;

import android.widget.TextView;

public final class ToggleSheet extends MessageDialogFactory {
    private final boolean isSecondary;

    public ToggleSheet(NavigationTarget nav, String title, String message, boolean isLeading) {
        super(nav, title, message, (byte) 0);
        isSecondary = isLeading;
    }

    @Override
    public final void initView(OperaDialog view) {
        super.initView(view);
        // True picks the stat_notify_sync title, the turn_on action and the enable description.
        // False picks data_saver, turn_off and the disable description.
        view.setTitle(isSecondary ? R.string.stat_notify_sync : R.string.data_saver);
        TextView message = (TextView) view.findViewById(R.id.message_action);
        message.setText(isSecondary ? R.string.turn_on : R.string.turn_off);

        TextView desc = (TextView) view.findViewById(R.id.description);
        desc.setText(isSecondary ? R.string.enable_datasaver_description
                : R.string.disable_datasaver_description);
    }
}

/*
 * Row holder for an action item with a single TextView. State 0 shows an enabled load-more prompt
 * and state 1 shows a disabled hot-comment hint. Clicks on the text go to the item listener.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

final class ActionViewHolder extends ItemViewHolder {

    private final TextView actionText;

    ActionViewHolder(View view) {
        super(view);
        actionText = (TextView) view.findViewById(R.id.action_text);
    }

    @Override
    public final void setOnItemClickListener(ItemClickListener listener) {
        actionText.setOnClickListener(new ActionClickListener(this, listener));
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        ActionItem2 actionItem2 = (ActionItem2) item;
        // Any other state leaves the text and enabled flag exactly as the previous bind left them.
        if (actionItem2.state == 0) {
            actionText.setText(actionText.getContext().getString(R.string.operation_load_more_comment));
            actionText.setEnabled(true);
        } else if (actionItem2.state == 1) {
            actionText.setText(actionText.getContext().getString(R.string.operation_hot_comment_hint));
            actionText.setEnabled(false);
        }
    }
}

/*
 * Shows a TypedLabelItem's label in a text view.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class TitleViewHolder extends BaseItemHolder {
    private final TextView titleView;

    public TitleViewHolder(View item) {
        super(item);
        this.titleView = (TextView) item.findViewById(R.id.label_text);
    }

    @Override
    public final void layoutItem(int l, int t, int r, int b) {
        // The top edge is shifted down by 7 before the base layout runs.
        super.layoutItem(l, t + 7, r, b);
    }

    @Override
    public final void bind(AdapterItem item) {
        TypedLabelItem typed = (TypedLabelItem) item;
        this.titleView.setText(typed.label);
    }
}

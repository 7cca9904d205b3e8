/*
 * Row holder that hides its divider when the title item's state is 0 and shows it when the state
 * is 1. Any other state leaves the divider as it was.
 */
package unnamed;

import android.view.View;

final class ProgressViewHolder extends ItemViewHolder {

    private final View divider;

    ProgressViewHolder(View view) {
        super(view);
        divider = view.findViewById(R.id.divider);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        TitleItem titleItem = (TitleItem) item;
        if (titleItem.state == 0) {
            divider.setVisibility(View.GONE);
        } else if (titleItem.state == 1) {
            divider.setVisibility(View.VISIBLE);
        }
    }
}

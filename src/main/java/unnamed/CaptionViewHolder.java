/*
 * Feed card holder without a label that hides its title whenever binding left it empty.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class CaptionViewHolder extends FeedCountViewHolder {

    public CaptionViewHolder(View itemView, FeedCardActions cardListener, CardClickListener2 clickListener) {
        super(itemView, cardListener, clickListener, false);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        // Runs after super.bind, so the text just set decides the visibility.
        titleView.setVisibility(TextUtils.isEmpty(titleView.getText()) ? View.GONE : View.VISIBLE);
    }

}

/*
 * Click handler for a card's description text; it delegates to FeedCardHolder.onTextClick, which
 * sends no event while text is selected.
 */
package unnamed;

import android.view.View;

final class PostTextClickListener implements View.OnClickListener {

    private final FeedCardHolder owner;
    private final ItemEventListener listener;

    PostTextClickListener(FeedCardHolder owner, ItemEventListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        owner.onTextClick(listener);
    }
}

/*
 * Click handler that reports a "jump_social_user" event for the holder's item, passing the
 * holder's root view rather than the clicked child.
 */
package unnamed;

import android.view.View;

final class SocialUserClickListener implements View.OnClickListener {

    private final SocialUserHolder holder;
    private final ItemEventListener listener;

    SocialUserClickListener(SocialUserHolder holder, ItemEventListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        listener.onItemEvent(holder, holder.itemView, holder.getItem(), "jump_social_user");
    }
}

/*
 * Handles the controller's answer to a follow or unfollow toggle. It always clears the card's
 * pending flag first. On success, while the card shows following, it also requests the followed
 * state through the item's handler. On rejection it flips the card back and shows a failure toast.
 */
package unnamed;

import android.content.Context;

final class FollowCallback implements ValueConsumer<Boolean> {
    final PublisherCardHolder card;
    final Context context;
    final boolean expand;

    FollowCallback(PublisherCardHolder card, Context context, boolean expand) {
        this.card = card;
        this.context = context;
        this.expand = expand;
    }

    @Override
    public final void accept(Boolean value) {
        if(card.item != null) {
            PublisherCardHolder.clearFollowPending(card);
            if(value) {
                if(card.following) {
                    PublisherCardHolder.requestFollow(card);
                }
            }
            else {
                //Revert and show error message if operation was rejected
                card.updateFollowing(!card.following);
                // expand holds the state that was requested, so true picks the follow-failed
                // message and false the unfollow-failed one.
                ToastBuilder.make(this.context, expand ? R.string.follow_failed : R.string.unfollow_failed,
                        2500).show(false);
            }
        }
    }
}

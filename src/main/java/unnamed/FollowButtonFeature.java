/*
 * Supplies the publisher page's button row with one button item and turns each tap into a follow
 * or unfollow request. A tap flips the fragment's following state at once, marks a request as in
 * flight and asks the fragment's followManager to store the change. The callback clears the
 * in-flight flag and, on failure, restores the button and shows a toast.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

final class FollowButtonFeature implements View.OnClickListener, FeatureProvider
{
	final PublisherDetailFragment fragment;

	FollowButtonFeature(final PublisherDetailFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public final List<ItemView> createItems(final Context context, final ItemFactory itemfactory)
	{
		return Collections.singletonList(itemfactory.createButtonItem(this));
	}

	@Override
	public final void onClick(View view)
	{
		// Ignores taps while the fragment is leaving or while an earlier request has not yet
		// answered, so one request at a time is sent.
		if (fragment.isDetached() || !fragment.isAdded() || fragment.isRemoving() || fragment.followInProgress)
		{
			return;
		} else
		{
			final boolean shouldFollow = !fragment.following;
			fragment.followInProgress = true;
			fragment.updateFollowButton(shouldFollow);
			fragment.followManager.setFollowState(fragment.publisher, shouldFollow, new ValueConsumer<Boolean>() {

				public final void accept(Boolean obj)
				{
					boolean flag = obj.booleanValue();
					if (!fragment.isDetached() && fragment.isAdded() && !fragment.isRemoving())
					{
						fragment.followInProgress = false;
						if (!flag)
						{
							// updateFollowButton already set following to shouldFollow, so XOR
							// with true gives back the old state: following false, tap,
							// shouldFollow true, failure, button restored to false.
							fragment.updateFollowButton(fragment.following ^ true);
							Context context = AppContext.getContext();
							ToastBuilder.make(context, shouldFollow ? R.string.follow_failed : R.string.unfollow_failed, 2500).show(false);
							return;
						}
					}
				}

			});
			return;
		}
	}

}

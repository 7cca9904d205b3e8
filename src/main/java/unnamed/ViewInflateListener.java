/*
 * Wires the player's extra share view when it is delivered. It stores the four buttons on the
 * holder and hides the WhatsApp and Facebook buttons when those apps are unavailable. It then
 * attaches listeners that call back into the holder and finally hides the whole view.
 */
package unnamed;

import android.content.Context;
import android.view.View;

final class ViewInflateListener implements ValueConsumer {

	private final NewsCardHolder holder;
	private final Context context;

	ViewInflateListener(NewsCardHolder holder, Context context) {
		this.holder = holder;
		this.context = context;
	}

	@Override
	public final void accept(Object content) {
		// The delivered value must be a View, or this cast throws.
		View container = (View) content;
		// The buttons of the player's extra view (the same view as VideoHolder's): WhatsApp,
		// Facebook, other apps, and the close button.
		holder.shareButton = container.findViewById(R.id.video_share_whatsapp);
		holder.favoriteButton = container.findViewById(R.id.video_share_facebook);
		holder.commentButton = container.findViewById(R.id.video_share_other);
		holder.moreButton = container.findViewById(R.id.video_share_close);
		// Hiding only changes visibility; the hidden buttons still get their click listeners
		// below.
		if (holder.shareButton != null && !DeviceInfo.hasWhatsapp()) {
			holder.shareButton.setVisibility(View.GONE);
		}
		if (holder.favoriteButton != null && !DeviceInfo.hasFacebookEnabled()) {
			holder.favoriteButton.setVisibility(View.GONE);
		}
		holder.shareButton.setOnClickListener(new ProfileClickListener(holder, this.context));
		holder.favoriteButton.setOnClickListener(new ShareClickListener2(holder, this.context));
		holder.commentButton.setOnClickListener(new SourceClickListener(holder, this.context));
		// The close button is looked up again here; a click replays the video.
		container.findViewById(R.id.video_share_close).setOnClickListener(new MoreButtonClickListener(holder));

		// The extra view starts hidden once all its buttons are wired.
		container.setVisibility(View.GONE);
	}
}

/*
 * Full-size, black-backed image area whose visibility follows the player's hide and show events.
 * Those subscriptions are made when the view attaches to a player and dropped when it detaches.
 * loadImage sets the image source and can hide the view outright.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public final class AdImageView extends AttachableView {

	/**
	 * Subscribers that set this view GONE or VISIBLE when the player posts a hide or show event.
	 */
	private final PlayerEventSubscriber<HideEvent> hideListener = new HideImageListener(this);
	private final PlayerEventSubscriber<ShowEvent> showListener = new ShowImageListener(this);
	private final ImageView imageView;

	public AdImageView(final Context context) {
		super(context);

		this.imageView = new ImageView(context);
		this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ViewUtils.setBackgroundColor(this.imageView, Color.BLACK);

		this.imageView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		this.addView(this.imageView);
	}

	@Override
	protected final void onAttach() {
		super.onAttach();

		if (this.player != null) {
			// Subscribes only when a player is present; without one the hide and show events never
			// reach this view.
			this.player.events.subscribe(hideListener, showListener);
		}
	}

	public final void loadImage(final String src, final ImageOptions options) {
		// A null source hides the whole view instead of clearing the image.
		if (src == null) {
			this.setVisibility(View.GONE);
		} else {
			this.setVisibility(View.VISIBLE);
			// The sizer is fitted to the image view; caller options replace its defaults only when
			// they are non-null.
			final ViewSizer sizer = new ViewSizer(this.imageView).fit();
			if (options != null) {
				sizer.options = options;
			}

			sizer.load(src);
		}
	}

	@Override
	protected final void onDetach() {
		if (this.player != null) {
			// Unsubscribes before calling super, while the player reference is still readable.
			this.player.events.unsubscribe(showListener, this.hideListener);
		}

		super.onDetach();
	}

	/**
	 * Gives the image view the full size of this view; for example bounds from 100 to 400
	 * horizontally give it 300px of width from x = 0.
	 */
	@Override
	protected final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
		// Force the child to ignore parent's margins or padding
		this.imageView.layout(0, 0, right - left, bottom - top);
	}
}

/*
 * Shows a banner image centered in a relative layout, with a close button pinned to the image's
 * top-right corner and an optional age-rating label near its top-left. setImages stores a
 * landscape and a portrait variant and shows the one that matches the current screen shape.
 * onConfigurationChanged makes the same choice again, so the image follows rotation. The close
 * button and the age label place themselves through rules that point at the image view's id, so
 * that id must be set on the image view before those rules are used.
 */
package com.my.target;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.my.target.common.models.ImageData;

public final class BannerAdLayout extends RelativeLayout {

	private final BannerImageView imageView;
	private final CloseButton closeButton;
	private final RelativeLayout.LayoutParams closeButtonParams;

	private final DisplayDimens sizes;

	private final AgeRestrictionsView ageRestrictionsView;

	private ImageData landscapeImage;
	private ImageData portraitImage;

	/**
	 * The id is static, so every instance gives its image view the same id; the ALIGN rules for
	 * the close button and the age label refer to it.
	 */
	private final static int imageViewId = DisplayDimens.newViewId();


	public BannerAdLayout(final Context context) {
		super(context);

		setBackgroundColor(0x00000000);

		sizes = DisplayDimens.from(context);

		// setup image view
		imageView = new BannerImageView(context);
		imageView.setId(imageViewId);
		RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageViewParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		imageView.setLayoutParams(imageViewParams);
		addView(imageView);

		// setup close button
		closeButton = new CloseButton(context);
		// The default close glyph is 28dp converted to pixels for this screen; setImages replaces
		// it when it is given a close image that has a bitmap.
		closeButton.setBitmap(Dips.createCloseBitmap((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 28, context.getResources().getDisplayMetrics())), false);
		closeButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// These two rules line up the button's right and top edges with the image's edges, which
		// puts it in the image's top-right corner.
		closeButtonParams.addRule(RelativeLayout.ALIGN_RIGHT, imageViewId);
		closeButtonParams.addRule(RelativeLayout.ALIGN_TOP, imageViewId);
		closeButton.setLayoutParams(closeButtonParams);

		// setup age restrictions
		ageRestrictionsView = new AgeRestrictionsView(context);

		// setup views
		addView(closeButton);
		// This is added after the image, so it is drawn over it.
		addView(ageRestrictionsView);
	}

	private void updateImage() {
		final WindowManager wm = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
		if (wm == null) return;

		final Display display = wm.getDefaultDisplay();
		// A ratio above 1 means the screen is wider than tall. For example, 1920x1080 gives 1.78
		// and picks the landscape image, 1080x1920 gives 0.56 and picks portrait, and a square
		// screen counts as portrait.
		final float screenRatio = (float) display.getWidth() / (float) display.getHeight();

		ImageData imageData = screenRatio > 1.f ? landscapeImage : portraitImage;
		if (imageData == null) {
			// If the preferred variant is missing, this falls back to whichever one exists,
			// landscape first; if both are null the view keeps whatever image it already had.
			imageData = (landscapeImage != null) ? landscapeImage : portraitImage;
		}

		if (imageData != null) {
			imageView.setImageData(imageData);
		}
	}

	public final void setImages(ImageData landscapeImage, ImageData portraitImage, ImageData closeImage) {
		this.landscapeImage = landscapeImage;
		this.portraitImage = portraitImage;

		final Bitmap close = closeImage != null ? closeImage.getBitmap() : null;
		if (close != null) {
			closeButton.setBitmap(close, true);
			// The left and bottom margins are set to minus the button's measured width, read from
			// the button's most recent measure pass.
			closeButtonParams.leftMargin = closeButtonParams.bottomMargin = -(closeButton.getMeasuredWidth());
		}

		// The new images are applied right away instead of waiting for a configuration change.
		updateImage();
	}

	public final CloseButton getCloseButton() {
		return closeButton;
	}

	public final ImageView getImageView() { return imageView; }

	@Override
	protected final void onConfigurationChanged(final Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateImage();
	}

	public final void setAgeRestrictions(String ageRestrictions) {
		// Null or empty text hides the label completely; otherwise it is styled as a bordered,
		// translucent badge anchored to the image's top-left corner.
		if(!TextUtils.isEmpty(ageRestrictions)) {
			ageRestrictionsView.setBorder(1, 0xFF888888);
			ageRestrictionsView.setPadding(sizes.dpToPx(2), 0, 0, 0);

			final RelativeLayout.LayoutParams relativeLayout = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Both margins are 10dp, which keeps the badge inside the image corner instead of on
			// its edge.
			relativeLayout.leftMargin = relativeLayout.topMargin = sizes.dpToPx(10);
			relativeLayout.addRule(RelativeLayout.ALIGN_LEFT, imageViewId);
			relativeLayout.addRule(RelativeLayout.ALIGN_TOP, imageViewId);
			ageRestrictionsView.setLayoutParams(relativeLayout);
			ageRestrictionsView.setTextColor(0xFFEEEEEE);
			ageRestrictionsView.setRoundedBorder(1, 0xFFEEEEEE, sizes.dpToPx(3));
			ageRestrictionsView.setBackgroundColor(0x66000000);
			ageRestrictionsView.setText(ageRestrictions);
		} else {
			ageRestrictionsView.setVisibility(GONE);
		}
	}
}

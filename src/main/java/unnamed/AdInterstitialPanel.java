/*
 * Builds a portrait call-to-action panel: a rotated arrow in a white circle above a bold title,
 * with an AdActionButton stretched over the whole panel. The arrow, the title and their column are
 * made non-clickable, and the button is added last, so it sits on top and receives touches.
 * performClick is forwarded to that button, so clicking the panel from code acts like clicking the
 * button.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Collections;
import java.util.HashMap;

public final class AdInterstitialPanel extends FrameLayout {
	private static final int arrowSize = (int) (21f * ViewUtils.density);
	private static final int arrowBottomMargin = (int) (8f * ViewUtils.density);
	private static final int arrowPadding = (int) (3f * ViewUtils.density);

	private final AdActionButton actionButton;

	public AdInterstitialPanel(AdContext context, String title, AdColors adColors, EndCardListener adLoadListener) {
		super(context.context);
		LinearLayout linearLayout = new LinearLayout(context.context);
		addView(linearLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		linearLayout.setClickable(false);

		ImageView arrow = new ImageView(context.context);
		arrow.setImageBitmap(IconFactory.getIcon(IconType.BACK_ARROW));
		// A positive View rotation is clockwise, so the back-arrow bitmap is turned a quarter turn
		// clockwise; the white oval behind it and the 3 dp padding frame the glyph inside a
		// circle.
		arrow.setRotation(90);
		arrow.setClickable(false);

		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(Color.WHITE);
		gradientDrawable.setShape(GradientDrawable.OVAL);
		arrow.setBackgroundDrawable(gradientDrawable);

		LinearLayout.LayoutParams arrowLayoutParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
		arrowLayoutParams.bottomMargin = arrowBottomMargin;
		arrow.setPadding(arrowPadding, arrowPadding, arrowPadding, arrowPadding);
		arrowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		linearLayout.addView(arrow, arrowLayoutParams);

		TextView textView = new TextView(context.context);
		textView.setTextSize(14.0f);
		textView.setText(title);
		textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// getTextColor(true) is the same call AdTextContainer makes in white-text mode.
		textView.setTextColor(adColors.getTextColor(true));

		LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
		titleLayoutParams.bottomMargin = arrowBottomMargin;
		linearLayout.addView(textView, titleLayoutParams);

		textView.setClickable(false);


		// Null colors are passed, so the button's look depends on how AdActionButton handles a
		// null AdColors; the event name matches the one in the landscape branch of
		// AdInterstitialContent.
		actionButton = new AdActionButton(
				context.context,
				true,
				false,
				"com.facebook.ads.interstitial.clicked",
				null,
				context.adManager,
				context.adConfig,
				context.eventLogger,
				context.clickHandler);
		actionButton.load(
				Collections.unmodifiableList(context.adData.items).get(0).callToAction,
				context.adData.params,
				new HashMap<>(),
				adLoadListener);
		// Added after the column and matching the panel's size, the button overlays the arrow and
		// title and takes taps aimed at them.
		addView(actionButton, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public final boolean performClick() {
		return actionButton.performClick();
	}
}

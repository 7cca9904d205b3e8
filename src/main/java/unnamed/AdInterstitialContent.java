/*
 * Builds the centered body of an interstitial: a circular app icon, a centered block of headline,
 * body and social context, and a call-to-action chosen by orientation. Portrait shows an
 * AdInterstitialPanel built from the first item's call-to-action text. Other orientations show a
 * plain AdActionButton with a transparent background and white bold text. Both paths load the
 * first item's call-to-action with the ad params and the given listener, so the ad must have at
 * least one item.
 */
package unnamed;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.Collections;
import java.util.HashMap;

public final class AdInterstitialContent extends LinearLayout {
	public static final int maxWidth = (int) (275f * ViewUtils.density);
	private static final int buttonSize = (int) (56f * ViewUtils.density);
	private static final int smallGap = (int) (4f * ViewUtils.density);
	private static final int padding8 = (int) (8f * ViewUtils.density);
	private static final int horizontalPadding = (int) (16f * ViewUtils.density);
	private static final int topGap = (int) (20f * ViewUtils.density);

	private final RoundedImageView iconView;
	final AdTextContainer textBlock;
	AdInterstitialPanel ctaPanel;

	public AdInterstitialContent(AdContext adContext, AdColors adColors, EndCardListener adLoadListener) {
		super(adContext.context);
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER);

		// The icon is circular, so RoundedImageView clips it to a radius of half its smaller side,
		// which is 28 dp for this 56 dp square.
		this.iconView = new RoundedImageView(adContext.context);
		this.iconView.circular = true;
		ViewSizer icon = new ViewSizer(iconView);
		icon.setSize(buttonSize, buttonSize);
		icon.setImage(adContext.adData.meta.iconUrl);

		LayoutParams iconLayout = new LinearLayout.LayoutParams(buttonSize, buttonSize);
		addView(iconView, iconLayout);
		// The margin is set on the same LayoutParams object already passed to addView, and no
		// layout has run yet, so the icon still gets it.
		iconLayout.bottomMargin = smallGap;


		// isSmallAd true and hasNoSubtitle false give text sizes of 18 and 14 and the full 8 dp
		// gap above the body.
		this.textBlock = new AdTextContainer(getContext(), adColors, true, true, false);
		ViewUtils.resetLayout(textBlock);
		this.textBlock.headlineView.setGravity(Gravity.CENTER);
		this.textBlock.bodyView.setGravity(Gravity.CENTER);
		AdTextContainer container = this.textBlock;
		container.socialContextView.setGravity(Gravity.CENTER);
		// AdTextContainer hides the social-context line by default; the interstitial shows it.
		container.socialContextView.setVisibility(View.VISIBLE);
		LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		textLayout.setMargins(horizontalPadding, 0, horizontalPadding, smallGap);
		addView(textBlock, textLayout);

		ViewUtils.resetLayout(textBlock);
		LinearLayout.LayoutParams ctaLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ctaLayout.topMargin = topGap;
		ctaLayout.bottomMargin = smallGap;
		// Only exact portrait gets the panel with its arrow and title; landscape and undefined
		// orientations take the compact button.
		if (adContext.orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.ctaPanel = new AdInterstitialPanel(adContext, Collections.unmodifiableList(adContext.adData.items).get(0).callToAction.text, adColors, adLoadListener);
			addView(this.ctaPanel, ctaLayout);
		} else {
			// A fresh AdColors carries only the button color set here; its other colors keep their
			// AdColors defaults.
			AdColors ctaColors = new AdColors();
			ctaColors.buttonColor = 654311423;
			AdActionButton adActionButton = new AdActionButton(
					adContext.context,
					true,
					false,
					"com.facebook.ads.interstitial.clicked",
					ctaColors,
					adContext.adManager,
					adContext.adConfig,
					adContext.eventLogger,
					adContext.clickHandler);
			adActionButton.load(
					Collections.unmodifiableList(adContext.adData.items).get(0).callToAction,
					adContext.adData.params,
					new HashMap<>(),
					adLoadListener);
			adActionButton.setPadding(padding8, smallGap, padding8, smallGap);
			adActionButton.setBackgroundColor(Color.TRANSPARENT);
			adActionButton.setTextColor(Color.WHITE);
			adActionButton.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
			addView(adActionButton, ctaLayout);
		}
	}
}

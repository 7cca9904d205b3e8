/*
 * Lays out an interstitial as a full-screen tinted backdrop plus a band anchored at the top that
 * holds the centered ad content. In portrait the band spans the width and is portraitHeight tall;
 * in any other orientation it spans the height and is landscapeWidth wide. A ViewSizer for this
 * container is given sizes taken from the display and these values, and the first item's image
 * URL.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.Collections;

final class AdInterstitialContainer extends FrameLayout {
	final AdInterstitialContent content;

	public AdInterstitialContainer(AdContext adContext, AdColors adColors, int portraitHeight, int landscapeWidth, EndCardListener adLoadListener) {
		super(adContext.context);
		// Any orientation other than portrait, including undefined, takes the landscape sizes.
		boolean isLandscape = adContext.orientation != Configuration.ORIENTATION_PORTRAIT;
		ViewSizer viewSizer = new ViewSizer(this, 12);
		viewSizer.setSize(isLandscape ? ViewUtils.displayMetrics.heightPixels : portraitHeight, isLandscape ? landscapeWidth : ViewUtils.displayMetrics.widthPixels);
		// Reads the first item only; an empty item list makes get(0) throw
		// IndexOutOfBoundsException.
		viewSizer.setImage(Collections.unmodifiableList(adContext.adData.items).get(0).image.url);

		FrameLayout blackBackground = new FrameLayout(adContext.context);
		addView(blackBackground, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		blackBackground.setBackgroundColor(-433903825);

		FrameLayout horizontalBackground = new FrameLayout(adContext.context);
		FrameLayout.LayoutParams horizontalLayoutParams = new FrameLayout.LayoutParams(
				isLandscape ? landscapeWidth : ViewGroup.LayoutParams.MATCH_PARENT,
				isLandscape ? ViewGroup.LayoutParams.MATCH_PARENT : portraitHeight);
		horizontalLayoutParams.gravity = Gravity.TOP;
		addView(horizontalBackground, horizontalLayoutParams);


		this.content = new AdInterstitialContent(adContext, adColors, adLoadListener);
		FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentLayoutParams.gravity = Gravity.CENTER;
		horizontalBackground.addView(this.content, contentLayoutParams);
	}
}

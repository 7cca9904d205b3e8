/*
 * Stacks a headline, a social-context line and a body text vertically, with sizes and colors fixed
 * at construction. The short constructor maps small or large ads onto text sizes and the body's
 * top margin. bindText then fills the views and picks line limits based on which texts are
 * present. The social-context line starts hidden, so a caller must make it visible to show it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdTextContainer extends LinearLayout {
	private static final float density = Resources.getSystem().getDisplayMetrics().density;
	/**
	 * Both are pixel values from the system display density; at density 2.0 the line spacing adds
	 * 12 px and the gap is 16 px.
	 */
	private static final int lineSpacing = (int) (6f * density);
	private static final int gap = (int) (8f * density);
	public final TextView headlineView;
	public final TextView socialContextView;
	public final TextView bodyView;

	public AdTextContainer(Context context, AdColors adColors, boolean whiteText, int headlineTextSize, int bodyTextSize, int bodyTopMargin) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);

		this.headlineView = new TextView(context);
		ViewUtils.setTextStyle(this.headlineView, true, headlineTextSize);
		this.headlineView.setTextColor(whiteText ? Color.WHITE : adColors.headlineColor);
		this.headlineView.setEllipsize(TextUtils.TruncateAt.END);
		this.headlineView.setLineSpacing(lineSpacing, 1.0f);

		this.socialContextView = new TextView(context);
		this.socialContextView.setTextColor(adColors.getTextColor(whiteText));

		this.bodyView = new TextView(context);
		ViewUtils.setTextStyle(this.bodyView, false, bodyTextSize);
		this.bodyView.setTextColor(whiteText ? Color.WHITE : adColors.bodyColor);
		this.bodyView.setEllipsize(TextUtils.TruncateAt.END);
		this.bodyView.setLineSpacing(lineSpacing, 1.0f);


		LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(this.headlineView, layoutParams1);
		LinearLayout.LayoutParams socialLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(this.socialContextView, socialLayout);
		socialContextView.setVisibility(GONE);
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.setMargins(0, bodyTopMargin, 0, 0);
		addView(this.bodyView, layoutParams2);
	}

	public AdTextContainer(Context context, AdColors adColors, boolean whiteText, boolean isSmallAd, boolean hasNoSubtitle) {
		this(context, adColors, whiteText,
				isSmallAd ? 18 : 22,
				isSmallAd ? 14 : 16,
				hasNoSubtitle ? gap / 2 : gap);
	}

	public final void setTextGravity(int gravity) {
		this.headlineView.setGravity(gravity);
		this.bodyView.setGravity(gravity);
	}

	public final void bindText(String headline, String body, String socialContext, boolean isSmall, boolean hasNoSubtitle) {
		int hasHeadline = TextUtils.isEmpty(headline) ? 0 : 1;
		int hasBody = TextUtils.isEmpty(body) ? 0 : 1;
		// An empty or null headline moves the body into the headline view and empties the body
		// view; for example, headline "" and body "Buy now" shows "Buy now" as the headline.
		this.headlineView.setText(hasHeadline != 0 ? headline : body);
		// A null social context leaves the text the view already had.
		if (socialContext != null) {
			this.socialContextView.setText(socialContext);
		}
		this.bodyView.setText(hasHeadline != 0 ? body : "");
		if (hasHeadline != 0 && hasBody != 0) {
			this.headlineView.setMaxLines(isSmall ? 1 : 2);
			// With both texts present, a large ad without a subtitle gets 2 headline lines and 3
			// body lines, and a small ad gets 1 and 1.
			this.bodyView.setMaxLines(isSmall ? 1 : hasNoSubtitle ? 3 : 2);
			return;
		}
		// With only one text present, only the headline limit changes: 2 lines for small, 4
		// without a subtitle, else 3; the body keeps its earlier limit.
		this.headlineView.setMaxLines(isSmall ? 2 : hasNoSubtitle ? 4 : 3);
	}
}

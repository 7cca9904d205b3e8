/*
 * Builds an ad details block: a full-width title above one horizontal row holding a rating icon
 * and text, an advertiser icon and name, a sponsor name, and a tappable pair of info icons, with
 * middle-dot separators between the groups. The public views are created empty here and are filled
 * in by callers. Callers must also assign clickData, because the info group's click listener reads
 * it only when tapped. On each layout change, onLayout measures the row at its natural width and
 * narrows the advertiser and sponsor names so that the row fits the view.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class AdDetailsView extends LinearLayout {
	/**
	 * Sizes below are dp values converted to pixels with the shared density factor and truncated
	 * toward zero; at density 2.0 the icon side is 28 px.
	 */
	private static final int iconSize = (int) (14f * ViewUtils.density);
	private static final int smallGap = (int) (8f * ViewUtils.density);
	private static final int infoIconMargin = (int) (10f * ViewUtils.density);
	private static final int verticalPadding = (int) (8f * ViewUtils.density);
	private static final int minRowHeight = (int) (17f * ViewUtils.density);
	public TextView titleView;
	public ImageView ratingIcon;
	public TextView ratingView;
	public ImageView globeIcon;
	public TextView advertiserView;
	public TextView sponsorView;
	/**
	 * Set by the caller and read at click time, so onNavigate receives whatever was last assigned;
	 * it stays null if never set.
	 */
	public ClickData clickData;
	public TextView firstSeparator;
	public TextView secondSeparator;
	public TextView thirdSeparator;
	/**
	 * Held so the info group's click listener can forward placementId and clickData to onNavigate.
	 */
	final AdCallback clickHandler;
	final String placementId;
	private final LinearLayout metaRow;
	private final AdType adType;
	private LinearLayout infoRow;

	public AdDetailsView(Context context, String placementId, AdType adType, AdCallback clickHandler) {
		super(context);

		setOrientation(LinearLayout.VERTICAL);

		this.placementId = placementId;
		this.adType = adType;
		this.clickHandler = clickHandler;
		// The title spans the full width, and children stack in the order they are added, so the
		// title sits above the meta row.
		this.titleView = new TextView(getContext());
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = smallGap;
		this.titleView.setLayoutParams(layoutParams);
		addView(this.titleView);

		this.metaRow = new LinearLayout(context);
		this.metaRow.setOrientation(LinearLayout.HORIZONTAL);
		this.metaRow.setGravity(Gravity.CENTER_VERTICAL);

		// The meta row wraps its content instead of matching the parent, which lets onLayout
		// compare its natural width with the view width.
		LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams2.topMargin = smallGap / 2;
		addView(this.metaRow, layoutParams2);
		LinearLayout linearLayout = this.metaRow;
		this.ratingView = new TextView(getContext());
		LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams3.leftMargin = smallGap / 2;
		this.ratingView.setLayoutParams(layoutParams3);

		this.ratingIcon = new ImageView(getContext());
		this.ratingIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.ratingIcon.setColorFilter(Color.WHITE);
		this.ratingIcon.setImageBitmap(IconFactory.getIcon(IconType.RATINGS));

		// Icons are fixed squares of iconSize and are added before their text, so each icon sits
		// to the left of its label.
		LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(iconSize, iconSize);
		linearLayout.addView(this.ratingIcon, layoutParams4);
		linearLayout.addView(this.ratingView);
		this.firstSeparator = createSeparator();
		this.metaRow.addView(this.firstSeparator);

		LinearLayout linearLayout2 = this.metaRow;
		this.advertiserView = new TextView(getContext());
		// The advertiser and sponsor names are kept to one line and end in an ellipsis, which is
		// what lets onLayout shrink them with setMaxWidth.
		this.advertiserView.setEllipsize(TextUtils.TruncateAt.END);
		this.advertiserView.setMaxLines(1);
		LinearLayout.LayoutParams layoutParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams5.leftMargin = smallGap / 2;
		this.advertiserView.setLayoutParams(layoutParams5);

		this.globeIcon = new ImageView(getContext());
		this.globeIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
		this.globeIcon.setColorFilter(Color.WHITE);
		// CONTEXTUAL_APP ads get a different icon here; every other ad type shows the globe.
		this.globeIcon.setImageBitmap(IconFactory.getIcon(this.adType.equals(AdType.CONTEXTUAL_APP) ? IconType.GOOGLE : IconType.GLOBE));

		LinearLayout.LayoutParams layoutParams6 = new LinearLayout.LayoutParams(iconSize, iconSize);
		linearLayout2.addView(this.globeIcon, layoutParams6);
		linearLayout2.addView(this.advertiserView);
		this.secondSeparator = createSeparator();
		this.metaRow.addView(this.secondSeparator);
		this.sponsorView = new TextView(getContext());
		this.sponsorView.setEllipsize(TextUtils.TruncateAt.END);
		this.sponsorView.setMaxLines(1);

		LinearLayout.LayoutParams sponsorLayout = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.sponsorView.setLayoutParams(sponsorLayout);
		this.metaRow.addView(this.sponsorView);
		this.thirdSeparator = createSeparator();
		this.metaRow.addView(this.thirdSeparator);
		// The info group is a nested row so that its two icons share one click target and one
		// enlarged touch area.
		this.infoRow = new LinearLayout(getContext());
		this.infoRow.setOrientation(LinearLayout.HORIZONTAL);
		this.infoRow.setGravity(Gravity.CENTER_VERTICAL);
		// MATCH_PARENT height makes the info group as tall as the meta row, so its click area
		// covers the row's full height.
		this.metaRow.addView(this.infoRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

		ImageView infoIcon = new ImageView(getContext());
		infoIcon.setImageBitmap(IconFactory.getIcon(IconType.INFO_ICON));
		infoIcon.setColorFilter(Color.WHITE);
		this.infoRow.addView(infoIcon, new LinearLayout.LayoutParams(iconSize, iconSize));

		ImageView adChoicesIcon = new ImageView(getContext());
		adChoicesIcon.setImageBitmap(IconFactory.getIcon(IconType.AD_CHOICES_ICON));
		adChoicesIcon.setColorFilter(Color.WHITE);

		LinearLayout.LayoutParams adChoicesLayout = new LinearLayout.LayoutParams(iconSize, iconSize);
		adChoicesLayout.leftMargin = infoIconMargin;
		this.infoRow.addView(adChoicesIcon, adChoicesLayout);
		// A tap anywhere in the info group calls onNavigate with this view's placementId, false
		// and the current clickData.
		this.infoRow.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View view) {
				AdDetailsView.this.clickHandler.onNavigate(AdDetailsView.this.placementId, false, AdDetailsView.this.clickData);
			}
		});
		// Called only after infoRow is attached to the meta row, with the vertical padding and
		// minimum row height already in pixels.
		ViewUtils.setTouchPadding(this, this.infoRow, verticalPadding, minRowHeight);
	}

	/**
	 * Creates one middle-dot separator. Each call returns a new view because a view can have only
	 * one parent, and the smallGap margins on both sides space the groups evenly.
	 */
	private TextView createSeparator() {
		TextView textView = new TextView(getContext());
		textView.setText("\u00b7");
		textView.setTextColor(Color.WHITE);
		ViewUtils.setTextStyle(textView, false, 14);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = smallGap;
		layoutParams.rightMargin = smallGap;
		textView.setLayoutParams(layoutParams);
		return textView;
	}

	@Override
	protected final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Work is done only when the bounds changed, so repeated layouts at the same size skip the
		// re-measure.
		if (changed) {
			// getSize(0) is 0, and 0 used as a measure spec is UNSPECIFIED mode, so the row is
			// measured at the width its children want rather than the width it was given.
			int getSize =  MeasureSpec.getSize(0);
			this.metaRow.measure(getSize, getSize);
			int metaRowMeasuredWidth = this.metaRow.getMeasuredWidth();
			// Overflow is measured against the view width r - l. For example, a 500 px row with a
			// width of 400 gives 100, and each name is narrowed by 100 px.
			int maxMetaRowWidth = metaRowMeasuredWidth - (r - l);
			if (maxMetaRowWidth > 0) {
				// Both names lose the full overflow, each taken from its current laid-out width
				// rather than from the width of its text.
				this.advertiserView.setMaxWidth(this.advertiserView.getWidth() - maxMetaRowWidth);
				this.sponsorView.setMaxWidth(this.sponsorView.getWidth() - maxMetaRowWidth);
			} else {
				// When the row fits, the cap goes back to the row's natural width, so names
				// narrowed by an earlier, smaller layout can grow again.
				this.advertiserView.setMaxWidth(metaRowMeasuredWidth);
				this.sponsorView.setMaxWidth(metaRowMeasuredWidth);
			}
		}
	}

}

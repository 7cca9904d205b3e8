/*
 * Builds a small rounded, semi-transparent black badge that shows an icon and a hidden single-line
 * label. Touches go to AdClickListener, which reads the text, URL, tracker, density and label kept
 * here. The expanded flag is shared state between the touch listener, the expand and collapse
 * animations, CollapseRunnable and CollapseListener. A tap while collapsed widens the badge to
 * reveal the label. A tap while expanded opens the click URL.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class AdChoicesView extends RelativeLayout {
	/**
	 * Label text; the listeners also measure it to work out how many pixels the badge grows or
	 * shrinks.
	 */
	final String text;
	final String clickUrl;
	/**
	 * Kept so the listeners can convert the 4dp measuring slack to pixels with the same density.
	 */
	final DisplayMetrics displayMetrics;
	private ImageView icon;
	TextView label;
	final String clickTracker;

	/**
	 * True from the start of the expand animation until a collapse animation ends, so it also
	 * reads true while the badge is collapsing.
	 */
	boolean expanded = false;

	public AdChoicesView(final Context context, final String text,
							 final String clickUrl, final float[] cornerRadii,
							 final String clickTracker) {
		super(context);
		this.text = text;
		this.clickUrl = clickUrl;
		this.clickTracker = clickTracker;
		this.displayMetrics = context.getResources().getDisplayMetrics();

		final GradientDrawable background = new GradientDrawable();

		background.setColor(Color.BLACK);
		// 178 of 255 is roughly 70% opacity.
		background.setAlpha(178);
		// GradientDrawable takes x and y radius pairs for the top-left, top-right, bottom-right
		// and bottom-left corners, so each of the four dp values is used twice; cornerRadii needs
		// at least four entries. Example: density 2 and cornerRadii[0] = 4 gives 8px on both axes
		// of the top-left corner.
		background.setCornerRadii(new float[]{
				cornerRadii[0] * this.displayMetrics.density,
				cornerRadii[0] * this.displayMetrics.density,
				cornerRadii[1] * this.displayMetrics.density,
				cornerRadii[1] * this.displayMetrics.density,
				cornerRadii[2] * this.displayMetrics.density,
				cornerRadii[2] * this.displayMetrics.density,
				cornerRadii[3] * this.displayMetrics.density,
				cornerRadii[3] * this.displayMetrics.density});

		ViewUtils.setBackground(this, background);

		this.setOnTouchListener(new AdClickListener(this));

		final Context viewContext = this.getContext();

		this.icon = new ImageView(viewContext);
		this.icon.setImageBitmap(IconFactory.getIcon(IconType.IC_AD_CHOICES));
		this.addView(this.icon);

		final RelativeLayout.LayoutParams iconLayout = new RelativeLayout.LayoutParams(
				Math.round(16 * this.displayMetrics.density),
				Math.round(16 * this.displayMetrics.density));

		iconLayout.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// This addRule overload needs TRUE to switch the rule on.
		iconLayout.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		iconLayout.setMargins(
				Math.round(4 * this.displayMetrics.density),
				Math.round(2 * this.displayMetrics.density),
				Math.round(2 * this.displayMetrics.density),
				Math.round(2 * this.displayMetrics.density));

		this.icon.setLayoutParams(iconLayout);

		this.label = new TextView(this.getContext());

		this.addView(this.label);

		final RelativeLayout.LayoutParams labelLP = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Zero width keeps the label hidden until ExpandAnimation sets its width.
		labelLP.width = 0;
		// 20dp is the icon's 16dp width plus its 4dp left margin, so the label starts just right
		// of the icon.
		labelLP.leftMargin = (int) (20 * this.displayMetrics.density);
		labelLP.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// -1 is the value of RelativeLayout.TRUE, so this turns vertical centring on in the same
		// way as the icon's rule.
		labelLP.addRule(RelativeLayout.CENTER_VERTICAL, -1);
		this.label.setLayoutParams(labelLP);

		this.label.setSingleLine();
		this.label.setText(this.text);
		this.label.setTextSize(10);
		this.label.setTextColor(0xFFBDC1C9);

		// 20dp wide by 18dp high leaves room for the icon and its left and top margins while the
		// label has zero width.
		this.setMinimumWidth(Math.round(20 * this.displayMetrics.density));
		this.setMinimumHeight(Math.round(18 * this.displayMetrics.density));
	}
}

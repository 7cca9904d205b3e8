/*
 * Draws a row of dot indicators, one oval per page, and highlights the current page. Each dot's
 * GradientDrawable is kept in a list so that setCurrentPage can recolor it in place. The selected
 * dot is filled and outlined in the text color; the others are filled in that color at half alpha
 * with a transparent outline.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class PageIndicator extends LinearLayout {
	private final int selectedColor;
	private final int unselectedColor;
	private final int strokeWidth;

	private List<GradientDrawable> dots;
	/**
	 * Starts at -1 so that the constructor's setCurrentPage(0) passes the change check and colors
	 * every dot.
	 */
	private int selectedIndex = -1;

	public PageIndicator(Context context, AdColors adColors, int numPages) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		int dotMargin = (int) (6.0f * ViewUtils.density);
		int dotSize = (int) (8.0f * ViewUtils.density);
		// One density unit, truncated, so 1 px at density 1.5 and 2 px at density 2.75.
		int strokeWidth = (int) ViewUtils.density;
		this.strokeWidth = strokeWidth;
		this.selectedColor = adColors.getTextColor(false);
		this.unselectedColor = ColorTools.withAlpha(this.selectedColor, 128);
		this.dots = new ArrayList<>();
		for (int i = 0; i < numPages; i++) {
			GradientDrawable gradient = new GradientDrawable();
			gradient.setShape(GradientDrawable.OVAL);
			gradient.setSize(dotSize, dotSize);
			gradient.setStroke(strokeWidth, Color.TRANSPARENT);
			ImageView dotView = new ImageView(context);
			LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.setMargins(0, 0, dotMargin, 0);
			layoutParams.gravity = Gravity.CENTER;
			dotView.setLayoutParams(layoutParams);
			dotView.setImageDrawable(gradient);
			this.dots.add(gradient);
			addView(dotView);
		}
		setCurrentPage(0);
	}

	public final void setCurrentPage(int newIndex) {
		// Repeating the current index does nothing, and an index outside 0 to size minus 1 leaves
		// every dot unselected.
		if (this.selectedIndex != newIndex) {
			this.selectedIndex = newIndex;
			for (int i = 0; i < this.dots.size(); i++) {
				int fillColor;
				int strokeColor;
				if (i == newIndex) {
					fillColor = this.selectedColor;
					strokeColor = this.selectedColor;
				} else {
					fillColor = this.unselectedColor;
					strokeColor = Color.TRANSPARENT;
				}
				this.dots.get(i).setStroke(this.strokeWidth, strokeColor);
				this.dots.get(i).setColor(fillColor);
				this.dots.get(i).invalidateSelf();
			}
		}
	}
}

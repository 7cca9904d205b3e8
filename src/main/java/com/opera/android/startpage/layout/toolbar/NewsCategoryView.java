/*
 * Category label whose text color follows its selected state: the theme divider color when
 * selected, and the secondary text color list otherwise. The color is applied in each constructor,
 * again when apply2 runs, and on each real change of selection.
 */
package com.opera.android.startpage.layout.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import com.opera.android.R;
import com.opera.android.custom_views.StylingTextView;

import unnamed.ColorCompat;
import unnamed.ThemeColors;

public class NewsCategoryView extends StylingTextView {

	public NewsCategoryView(Context context) {
		super(context);
		applyCompoundDrawables();
	}

	public NewsCategoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyCompoundDrawables();
	}

	public NewsCategoryView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyCompoundDrawables();
	}

	private void applyCompoundDrawables() {
		if (isSelected()) {
			setTextColor(ThemeColors.getDividerColor());
		} else {
			setTextColor(ColorCompat.getColorStateList(getContext(), R.color.theme_text_secondary));
		}
	}

	@Override
	public final void apply2() {
		super.apply2();
		applyCompoundDrawables();
	}

	@Override
	public void setSelected(boolean selected) {
		// Setting the same state again does nothing; a real change redraws the view and updates
		// the color to match the new state.
		if (selected != isSelected()) {
			invalidate();
			super.setSelected(selected);
			applyCompoundDrawables();
		}
	}
}

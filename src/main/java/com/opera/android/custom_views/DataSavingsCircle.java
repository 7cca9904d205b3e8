package com.opera.android.custom_views;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circle in the main menu that shows the share of data saved (0 to 1) by compression.
 */
public class DataSavingsCircle extends ProgressCircle {
	public DataSavingsCircle(Context context) {
		super(context);
	}

	public DataSavingsCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DataSavingsCircle(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
}

/*
 * Frame layout that finds its child Dimmer by id after inflation and registers it with
 * DimmerHelper while the wrapper is attached to a window. Detaching runs before super, so the
 * dimmer is released while the view is still attached.
 */
package com.opera.android.sheet;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.opera.android.Dimmer;
import com.opera.android.R;

import unnamed.DimmerHelper;

public class SheetWrapper extends FrameLayout {

	public Dimmer dimmer;
	
	public SheetWrapper(Context context) {
		super(context);
	}

	public SheetWrapper(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SheetWrapper(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		DimmerHelper.attach(dimmer);
	}

	@Override
	protected void onDetachedFromWindow() {
		DimmerHelper.detach(dimmer);
		super.onDetachedFromWindow();
	}
	
	@Override
	public void onFinishInflate() {
		super.onFinishInflate();
		dimmer = (Dimmer) findViewById(R.id.dimmer);
	}	
}

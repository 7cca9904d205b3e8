/*
 * Row that shows a loading message with an icon and two dot views. Each constructor inflates the
 * loading_action_view layout into this view and looks up its parts. setMessage and hide then act
 * on the message text and on the loading container.
 */
package com.opera.android.startup.view;

import android.content.Context;

import com.opera.android.R;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import unnamed.ViewScaleController;

public class LoadingActionView extends LayoutDirectionLinearLayout {

	private View loadingContainer;
	private StylingTextView messageView;
	public StylingImageView iconView;

	public View leadingDot;
	public View trailingDot;

	public ViewScaleController scaleController;

	public LoadingActionView(Context context) {
		super(context);
		initViews();
	}

	public LoadingActionView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public LoadingActionView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public LoadingActionView(Context context, AttributeSet attrs, int defStyleAttr,
							 int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initViews();
	}

	private void initViews() {
		// The layout is added as children of this view, so the findViewById lookups below search
		// that content.
		inflate(getContext(), R.layout.loading_action_view, this);
		loadingContainer = findViewById(R.id.action_loading);
		messageView = (StylingTextView) findViewById(R.id.action_loading_message);
		iconView = (StylingImageView) findViewById(R.id.action_icon);
		leadingDot = findViewById(R.id.leading_dot);
		trailingDot = findViewById(R.id.trailing_dot);
	}

	public final void setMessage(String message) {
		messageView.setText(message);
	}

	public final void hide() {
		// Only the loading container is hidden; the view itself and any children outside that
		// container keep their visibility.
		loadingContainer.setVisibility(GONE);
	}
}

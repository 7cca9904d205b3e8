/*
 * Settings row that inflates a title and an optional subtitle, fills them from XML attributes and
 * reads an image mode attribute into the public mode field. setSubtitle sets the layout. Empty
 * text hides the subtitle and centers the title, so getSuggestedMinimumHeight picks the single-row
 * height. Clicks that a listener handles are also posted on the EventBus.
 */
package com.opera.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingTextView;

import unnamed.EventBus;
import unnamed.ImageMode;
import unnamed.LocaleManager;
import unnamed.ViewClickEvent;

public class StatusButton extends LayoutDirectionLinearLayout {

	public int mode = ImageMode.FIRST;
	
	private StylingTextView titleView;
	private TextView subtitleView;
	
	public StatusButton(Context context) {
		super(context);
		init(context, null);
	}

	public StatusButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public StatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	/**
	 * All constructors call this. The layout must be inflated before the children can be looked
	 * up. setSubtitle("") runs before the attributes are read, so a row with no subtitle attribute
	 * starts with a hidden subtitle and a centered title.
	 */
	private void init(Context context, AttributeSet attrs) {
		LayoutInflater.from(context).inflate(R.layout.status_button, this);

		titleView = (StylingTextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);

		setSubtitle("");

		if (attrs != null) {
			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.SettingsStatusButton);
			if (a.hasValue(R.styleable.SettingsStatusButton_title))
				setTitleText(
						LocaleManager.getLocalizedAttr(
								a,
								R.styleable.SettingsStatusButton_title));
			if (a.hasValue(R.styleable.SettingsStatusButton_subtitle))
				setSubtitle(
						LocaleManager.getLocalizedAttr(
								a,
								R.styleable.SettingsStatusButton_subtitle));
			// The attribute holds the ImageMode value minus one, and the current mode minus one is
			// the default when the attribute is absent. A missing attribute therefore leaves mode
			// at FIRST, and a stored value matching neither FIRST - 1 nor SECOND - 1 also falls
			// back to FIRST.
			int d = a.getInteger(R.styleable.SettingsStatusButton_image_mode, mode - 1);
			if (d != mode - 1) {
				if (d == (ImageMode.FIRST - 1))
					mode = ImageMode.FIRST;
				else if (d == (ImageMode.SECOND - 1))
					mode = ImageMode.SECOND;
				else
					mode = ImageMode.FIRST;
			}
			a.recycle();
		}
	}

	public final void setTitleText(String text) {
		titleView.setText(text);
	}

	public final void setTitleRes(int res) {
		setTitleText(getContext().getString(res));
	}

	@Override
	public boolean performClick() {
		// super.performClick() returns true only when an OnClickListener ran, so the event is
		// posted only for handled clicks.
		if (super.performClick()) {
			EventBus.post(new ViewClickEvent(this));
			return true;
		}
		return false;
	}

	/**
	 * text must not be null, since its length is read. GONE takes the empty subtitle out of the
	 * layout entirely instead of leaving a blank line.
	 */
	public final void setSubtitle(CharSequence text) {

		/* Adjust the gravity of the title and visibility of the subtitle textview,
		 * so that if there is no subtitle text, the title will be vertically
		 * centered, but if there is a subtitle, the title is aligned to the bottom. */

		boolean textEmpty = text.length() == 0;
		titleView.setGravityRelative(
				textEmpty ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM);
		subtitleView.setVisibility(textEmpty ? GONE : VISIBLE);
		subtitleView.setText(text);
	}

	public final String getTitle() {
		return titleView.getText().toString();
	}

	/**
	 * Two visible lines of text get the taller double-row dimension; otherwise the single-row
	 * height is used.
	 */
	@Override
	protected int getSuggestedMinimumHeight() {
		// See #setSubtitle.
		boolean hasSubtitle = titleView.getVisibility() == VISIBLE
				&& subtitleView.getVisibility() == VISIBLE;
		return getResources().getDimensionPixelSize(hasSubtitle ? R.dimen.setting_button_height_double : R.dimen.setting_button_height);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		titleView.setEnabled(enabled);
		subtitleView.setEnabled(enabled);
	}
}

/*
 * Settings row with a title, an optional subtitle and a switch, where a tap anywhere on the row
 * flips the switch. Every change to the switch's checked state, whether from a tap, toggle() or
 * setChecked(), reaches the public listener through one shared OnCheckedChangeListener.
 * setCheckedQuietly changes the state without notifying it. The title, subtitle and initial
 * checked state come from the same styleable attributes that StatusButton reads.
 */
package com.opera.android.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingTextView;
import android.support.v7.widget.SwitchCompat;

import unnamed.LocaleManager;
import unnamed.SwitchButtonListener;

public class SwitchButton extends LayoutDirectionLinearLayout implements
Checkable {

	public SwitchButtonListener listener;

	private final StylingTextView titleView;
	private final TextView subtitleView;
	final SwitchCompat switchView;
	/**
	 * A single instance is kept in a field so that setCheckedQuietly can detach and reattach the
	 * same listener. While the listener field is null, the change is simply not reported.
	 */
	private final CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			if (listener != null) {
				listener.onSwitchToggled(SwitchButton.this);
			}
		}
	};

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		LayoutInflater.from(context).inflate(R.layout.switch_button, this);

		titleView = (StylingTextView) findViewById(R.id.title);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		switchView = (SwitchCompat) findViewById(R.id.switch_widget);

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
			// The initial checked state is applied before the change listener is attached further
			// down, so inflating from XML never notifies the listener.
			if (a.hasValue(R.styleable.SettingsStatusButton_checked))
				switchView.setChecked(
						a.getBoolean(
								R.styleable.SettingsStatusButton_checked,
								false));
			a.recycle();
		}

		switchView.setOnCheckedChangeListener(checkedChangeListener);

		// The row's own click is redirected into the switch, so the switch's change listener fires
		// and reports the toggle.
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				switchView.toggle();
			}
		});
	}

	private void setTitleText(String text) {
		titleView.setText(text);
	}

	public final void setTitleRes(int res) {
		setTitleText(getContext().getString(res));
	}

	/**
	 * Removing the listener around setChecked keeps a programmatic sync from looking like a user
	 * toggle. The listener is reattached whether or not the state changed.
	 */
	public final void setCheckedQuietly(boolean checked) {
		switchView.setOnCheckedChangeListener(null);
		switchView.setChecked(checked);
		switchView.setOnCheckedChangeListener(checkedChangeListener);
	}

	/**
	 * This method is private, so after construction only setSubtitleRes can change the subtitle.
	 * An empty string hides it.
	 */
	private void setSubtitle(CharSequence text) {
		/* Adjust the gravity of the title and visibility of the subtitle textview,
		 * so that if there is no subtitle text, the title will be vertically
		 * centered, but if there is a subtitle, the title is aligned to the bottom. */

		boolean textEmpty = text.length() == 0;
		titleView.setGravityRelative(
				textEmpty ? Gravity.CENTER_VERTICAL : Gravity.BOTTOM);
		subtitleView.setVisibility(textEmpty ? GONE : VISIBLE);
		subtitleView.setText(text);
	}

	public final void setSubtitleRes(int res) {
		setSubtitle(getContext().getString(res));
	}

	@Override
	protected int getSuggestedMinimumHeight() {
		// See #setSubtitle.
		boolean hasSubtitle = titleView.getVisibility() == VISIBLE
				&& subtitleView.getVisibility() == VISIBLE;
		return getResources().getDimensionPixelSize(hasSubtitle ? R.dimen.setting_button_height_double : R.dimen.setting_button_height);
	}

	@Override
	public boolean isChecked() {
		return switchView.isChecked();
	}

	@Override
	public void setChecked(boolean checked) {
		switchView.setChecked(checked);
	}

	/**
	 * This is forwarded so the switch itself also stops taking touches when the row is made
	 * unclickable.
	 */
	@Override
	public void setClickable(boolean clickable) {
		super.setClickable(clickable);
		switchView.setClickable(clickable);
	}

	/**
	 * Disabling greys out all three children, not only the container.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		titleView.setEnabled(enabled);
		subtitleView.setEnabled(enabled);
		switchView.setEnabled(enabled);
	}

	@Override
	public void toggle() {
		switchView.toggle();
	}
}

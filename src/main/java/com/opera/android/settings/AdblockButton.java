package com.opera.android.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;

import unnamed.AppInitializer;
import unnamed.CompressionPolicy;

/**
 * Status row for ad blocking: the subtitle tells whether ads are blocked. Screens that let the
 * user change the setting show its switch (showSwitch) and give the switch a listener.
 */
public class AdblockButton extends StatusButton {
	public final SwitchButton toggle;
	public boolean showSwitch;
	/** Set by the data savings screen, which shows the row with its switch. */
	public boolean isTrial;

	public AdblockButton(Context context) {
		this(context, null);
	}

	public AdblockButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AdblockButton(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setTitleRes(R.string.adblock_button_title);
		toggle = new SwitchButton(context);
		toggle.setVisibility(View.GONE);
		addView(toggle);
		updateSwitch();
		updateStatus();
	}

	/** Sets the switch from the setting without telling its listener. */
	public final void updateSwitch() {
		toggle.setCheckedQuietly(AppInitializer.getSettingsManager().isAdBlockingEnabled());
	}

	/**
	 * Ads are blocked only while the setting is on and data savings compresses pages.
	 */
	public final void updateStatus() {
		SettingsManager settings = AppInitializer.getSettingsManager();
		if (!CompressionPolicy.isCompressionMode(settings.getCompressionMode())) {
			setSubtitle(getContext().getString(R.string.obml_ad_blocking_note));
		} else {
			setSubtitle(getContext().getString(settings.isAdBlockingEnabled()
					? R.string.adblock_status_on : R.string.adblock_status_off));
		}
	}
}

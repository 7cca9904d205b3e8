/*
 * Bottom-sheet popup for previewing app themes. Each option button is tagged with a ThemeColor,
 * and a tap applies that theme to the settings manager at once. refreshSelection then puts a check
 * mark on the button that matches the current theme. The theme active when the popup is created is
 * kept so that Cancel can restore it. On close, the popup records in preferences that it was
 * shown, disables the buttons and posts a ThemePopupClosedEvent.
 */
package com.opera.android.settings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.R;
import com.opera.android.custom_views.StylingImageButton;
import com.opera.android.custom_views.StylingImageView;

import unnamed.AppContext;
import unnamed.AppInitializer;
import unnamed.BottomSheet;
import unnamed.ColorCompat;
import unnamed.DrawableLoader;
import unnamed.EventBus;
import unnamed.LayoutMode2;
import unnamed.PopupState;
import unnamed.PrefName;
import unnamed.SheetHolder;
import unnamed.ThemeColor;
import unnamed.ThemeColors;
import unnamed.ThemePopupClosedEvent;
import unnamed.ViewUtils;

public class ThemeChooserPopup extends BottomSheet implements View.OnClickListener {

	public ThemeChooserPopup(Context context) {
		this(context, null);
	}

	public ThemeChooserPopup(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ThemeChooserPopup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	boolean changed;
	final ThemeColor originalTheme;
	private final boolean redResettable;

	{
		changed = false;
		originalTheme = AppInitializer.getSettingsManager().getAppTheme();
		redResettable = AppInitializer.getSettingsManager().isAppThemeUnset();
	}

	/**
	 * The tag set here is what onClick and refreshSelection read to map a button back to its
	 * theme. Both background arguments receive the same color.
	 */
	private void setupOption(int viewId, int bgColorRes, ThemeColor theme) {
		StylingImageView option = (StylingImageView) findViewById(viewId);
		int bg = ColorCompat.getColor(getContext(), bgColorRes);
		ThemeColors.setStateBackground(option, bg, bg);
		option.setOnClickListener(this);
		option.setTag(theme);
	}

	public static SheetHolder unregisterDimmer() {
		return new SheetHolder(R.layout.popup_choose_theme);
	}

	public static void markPopupShown() {
		AppContext.getPreferences(PrefName.GENERAL).edit().putBoolean("theme_popup_shown", true).apply();
	}

	/**
	 * Children without a ThemeColor tag are skipped. Setting a null drawable clears the check from
	 * every option that is not selected.
	 */
	final void refreshSelection() {
		ViewUtils.isLegacyDevice();

		Drawable check = DrawableLoader.load(this.getContext(), R.drawable.ic_check_box_color);

		ThemeColor theme = AppInitializer.getSettingsManager().getAppTheme();
		ViewGroup options = (ViewGroup) this.findViewById(R.id.themes);
		for (int i = 0; i < options.getChildCount(); ++i) {
			View child = options.getChildAt(i);
			ThemeColor value = (ThemeColor) child.getTag();
			if (value != null) ((StylingImageButton) child).setImageDrawable(value == theme ? check : null);
		}
	}

	@Override
	public final void startClose(Runnable callback) {
		super.startClose(callback);

		AppContext.getPreferences(PrefName.GENERAL).edit().putBoolean("theme_popup_shown", true).apply();

		ViewGroup buttons = (ViewGroup) this.findViewById(R.id.themes);
		// Disabling the buttons stops further theme picks while the sheet is closing.
		for (int i = 0; i < buttons.getChildCount(); ++i) {
			buttons.getChildAt(i).setEnabled(false);
		}

		SettingsManager settingsManager = AppInitializer.getSettingsManager();
		ThemeColor theme = settingsManager.getAppTheme();
		// If no theme had been set before the popup opened and red is still chosen, the setting is
		// cleared back to unset instead of being saved as an explicit red.
		if (redResettable && theme == ThemeColor.RED) settingsManager.setAppTheme(null);
		// Only the Cancel button sets changed, so a cancel reports CANCELLED. Any other close,
		// such as a tap on the gap, reports CONFIRMED.
		EventBus.post(new ThemePopupClosedEvent(this.changed ? LayoutMode2.CANCELLED : LayoutMode2.CONFIRMED));
	}

	@Override
	public final int getDuration() {
		return this.getResources().getInteger(R.integer.theme_chooser_duration);
	}

	@Override
	public void onClick(View view) {
		ThemeColor theme = (ThemeColor) view.getTag();
		AppInitializer.getSettingsManager().setAppTheme(theme);
		refreshSelection();
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		this.findViewById(R.id.popup_gap).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Only a fully shown sheet reacts, so taps while it is opening or closing
						// are ignored.
						if (ThemeChooserPopup.this.getState() == PopupState.SHOWN)
							ThemeChooserPopup.this.hideSheet();
					}
				});

		this.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (ThemeChooserPopup.this.getState() == PopupState.SHOWN) {
					ThemeChooserPopup.this.changed = true;
					AppInitializer.getSettingsManager().setAppTheme(originalTheme);
					ThemeChooserPopup.this.refreshSelection();
					ThemeChooserPopup.this.hideSheet();
				}
			}
		});

		setupOption(R.id.option1, R.color.red_main, ThemeColor.RED);
		setupOption(R.id.option2, R.color.blue_main, ThemeColor.BLUE);
		setupOption(R.id.option5, R.color.purple_main, ThemeColor.PURPLE);
		setupOption(R.id.option3, R.color.green_main, ThemeColor.GREEN);
		setupOption(R.id.option6, R.color.hoki, ThemeColor.HOKI);
		setupOption(R.id.option7, R.color.atlantis, ThemeColor.ECLIPSE);

		// The dark option is offered only when ThemeColors.isRecreateRequested() is true;
		// otherwise it and view3 are hidden.
		if (ThemeColors.isRecreateRequested()) {
			setupOption(R.id.option9, R.color.carbonGrey, ThemeColor.DARK);
		} else {
			this.findViewById(R.id.view3).setVisibility(View.GONE);
			this.findViewById(R.id.option9).setVisibility(View.GONE);
		}

		this.refreshSelection();
	}
}

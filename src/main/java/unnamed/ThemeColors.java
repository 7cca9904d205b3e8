/*
 * Holds the app's theme colours in static fields. The class initializer resolves them from a new
 * theme built from the saved app theme, and applyTheme and refreshTheme reload them from an
 * activity's theme through updateTaskDescription. The getters and view helpers read these fields,
 * so callers see new colours only after such a reload. refreshTheme then makes ViewAction views
 * and tagged actions re-apply their colours, and posts a ThemeChangedEvent.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

public final class ThemeColors {

	/**
	 * True only for the DARK theme; ECLIPSE counts as light here.
	 */
	private static boolean darkTheme;

	private static int accentColor;

	private static int primaryColor;

	private static int primaryDarkColor;

	private static int highlightColor;

	private static int highlightColorAlt;

	private static int hintColor;

	private static int dividerColor;

	private static int subtleColor;

	private static int inactiveColor;

	private static int disabledColor;

	private static volatile int scrimColor;

	private static volatile int scrimLightColor;

	private static volatile int rippleColor;

	private static volatile int rippleAltColor;

	private static volatile float rippleAlpha;

	/**
	 * Set by requestRecreate; nothing in this class resets it.
	 */
	private static boolean recreateRequested = false;

	// Indexed by TintMode ordinal
	private static final ColorStateList[] stateColors = new ColorStateList[TintMode.values().length];

	static {
		Context context = AppContext.getContext();
		Resources.Theme theme = context.getResources().newTheme();
		// Force is false, but the theme is newly created, so every attribute the style sets is
		// applied.
		theme.applyStyle(getThemeStyle(AppInitializer.getSettingsManager().getAppTheme()), false);
		loadColors(context, theme);
	}

	/**
	 * Themed colours come from the loaded fields. The unthemed case ignores active and picks the
	 * white_26 or black_26 resource by darkTheme.
	 */
	public static int resolveColor(Context context, boolean active, boolean themed) {
		if (themed) {
			return active ? highlightColor : inactiveColor;
		}
		return ColorCompat.getColor(context, darkTheme ? R.color.white_26 : R.color.black_26);
	}

	/**
	 * Any theme without its own case, RED among them, gets the default style.
	 */
	private static int getThemeStyle(ThemeColor themeColor) {
		switch (themeColor) {
			case BLUE:
				return 2131689664;

			case GREEN:
				return 2131689667;

			case PURPLE:
				return 2131689670;

			case HOKI:
				return 2131689668;

			case ECLIPSE:
				return 2131689666;

			case DARK:
				return 2131689665;

			default:
				return 2131689508;
		}
	}

	/**
	 * The tint colours of the mode; null for a mode that has none.
	 */
	public static ColorStateList getStateColor(TintMode tintMode) {
		return stateColors[tintMode.ordinal()];
	}

	public static ColorStateList getPrimaryTint(Context context) {
		return ColorStateLists.createTintList(ColorCompat.getColor(context, darkTheme ? R.color.white_12 : R.color.black_12), highlightColor);
	}

	public static void applyTheme(Activity activity) {
		activity.setTheme(getThemeStyle(AppInitializer.getSettingsManager().getAppTheme()));
		updateTaskDescription(activity);
	}

	/**
	 * Each resolveAttribute call overwrites the shared TypedValue, so its data must be copied out
	 * right after each call.
	 */
	private static void loadColors(Context context, Resources.Theme theme) {
		TypedValue value = new TypedValue();
		theme.resolveAttribute(R.attr.colorAccent, value, true);
		accentColor = value.data;
		theme.resolveAttribute(R.attr.colorPrimary, value, true);
		primaryColor = value.data;
		theme.resolveAttribute(R.attr.colorPrimaryDark, value, true);
		primaryDarkColor = value.data;
		theme.resolveAttribute(R.attr.themeHighlightColor, value, true);
		highlightColor = value.data;
		theme.resolveAttribute(R.attr.themeHighlightColorAlt, value, true);
		highlightColorAlt = value.data;
		theme.resolveAttribute(R.attr.themeHintColor, value, true);
		hintColor = value.data;
		theme.resolveAttribute(R.attr.themeDividerColor, value, true);
		dividerColor = value.data;

		ThemeColor themeColor = AppInitializer.getSettingsManager().getAppTheme();
		darkTheme = themeColor == ThemeColor.DARK;

		// RED uses fixed gallery colours. Every other theme overlays black on the primary colour,
		// with alpha 153 of 255 (60%) for the scrim and 51 (20%) for the light scrim.
		if (themeColor == ThemeColor.RED) {
			scrimColor = ColorCompat.getColor(context, R.color.tab_gallery_bg_top_normal);
			scrimLightColor = ColorCompat.getColor(context, R.color.tab_gallery_bg_bottom_normal);
		} else {
			scrimColor = ColorTools.overlay(primaryColor, Color.argb(153, 0, 0, 0));
			scrimLightColor = ColorTools.overlay(primaryColor, Color.argb(51, 0, 0, 0));
		}

		// Light themes take the private-gallery colours, while ECLIPSE and DARK reuse the scrim
		// colour for both ripple values. The overlay alpha is scaled to 0..1; for example, alpha
		// 128 gives 128 / 255 ≈ 0.502.
		if (themeColor != ThemeColor.ECLIPSE && themeColor != ThemeColor.DARK) {
			rippleColor = ColorCompat.getColor(context, R.color.tab_gallery_bg_top_private);
			rippleAltColor = ColorCompat.getColor(context, R.color.tab_gallery_bg_bottom_private);
			rippleAlpha = Color.alpha(ColorCompat.getColor(context, R.color.tab_gallery_private_overlay)) / 255f;
			subtleColor = ColorCompat.getColor(context, R.color.dark_overlay);
		} else {
			rippleColor = scrimColor;
			rippleAltColor = scrimColor;
			rippleAlpha = Color.alpha(ColorCompat.getColor(context, R.color.tab_gallery_private_overlay_eclipse)) / 255f;
			subtleColor = ColorCompat.getColor(context, R.color.dark_overlay_eclipse);
		}

		inactiveColor = ColorCompat.getColor(context, darkTheme ? R.color.white_70 : R.color.black_54);
		disabledColor = ColorCompat.getColor(context, darkTheme ? R.color.theme_dark_main_bg : R.color.theme_light_main_bg);

		// Only these three modes get entries, so any TintMode not set here stays null, and
		// getStateColor returns that null.
		stateColors[TintMode.STATE_LIST.ordinal()] = ColorCompat.getColorStateList(context, R.color.button_highlight_selector);

		stateColors[TintMode.SOLID.ordinal()] = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.button_highlight_light));

		// Holds the same value that getAccentColorAlpha computes on each call.
		stateColors[TintMode.ACCENT.ordinal()] = ColorStateList.valueOf(ColorTools.withAlpha(accentColor, 66));
	}

	public static void tintView(View view) {
		ColorTools.applyButtonTint(view, highlightColor);
	}

	/**
	 * StateListDrawable uses the first state that matches. The enabled colour must therefore come
	 * before the empty catch-all state, which then serves disabled views. The pressed overlay sits
	 * in a second layer, drawn above the base colours.
	 */
	public static void setStateBackground(View view, int stateEnabledColor, int stateDisabledColor) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_enabled }, new ColorDrawable(stateEnabledColor));
		drawable.addState(new int[0], new ColorDrawable(stateDisabledColor));

		int overlayColor = ColorTools.pressedOverlayColor(view.getContext(), stateEnabledColor);
		StateListDrawable overlayDrawable = new StateListDrawable();
		overlayDrawable.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(overlayColor));
		view.setBackground(new LayerDrawable(new Drawable[] { drawable, overlayDrawable }));
	}

	/**
	 * refreshTheme later finds the action stored under this tag and runs it.
	 */
	public static void tagView(View view, WeakViewAction action) {
		view.setTag(R.id.theme_color_action_tag, action);
	}

	public static void applyRemoteTextColor(RemoteViews remoteViews) {
		remoteViews.setTextColor(R.id.install_logo, highlightColor);
	}

	public static void applyTextColor(TextView textView) {
		Context context = textView.getContext();
		textView.setTextColor(ColorStateLists.createTextColorList(highlightColor, ColorCompat.getColor(context, darkTheme ? R.color.white_26 : R.color.black_26)));
	}

	public static boolean isRecreateRequested() {
		return recreateRequested;
	}

	public static ColorStateList getSecondaryTint(Context context) {
		return ColorStateLists.createTintList(ColorCompat.getColor(context, darkTheme ? R.color.white_50 : R.color.black_38), highlightColor);
	}

	public static void requestRecreate() {
		recreateRequested = true;
	}

	/**
	 * The theme is set and the colours reloaded before the view walk, so each re-apply reads the
	 * new colours. The drawable cache is cleared for the same reason, and the event is posted
	 * last.
	 */
	public static void refreshTheme(Activity activity) {
		ThemeColor themeColor = AppInitializer.getSettingsManager().getAppTheme();

		activity.setTheme(getThemeStyle(themeColor));
		updateTaskDescription(activity);

		// Cached glyphs carry the old theme's colours.
		DrawableLoader.clearCache();

		// Let every themed view and every tagged action re-apply its colors
		ViewUtils.forEachView(activity.getWindow().getDecorView(), View.class, new ViewVisitor<View>() {
			@Override
			public void accept(View view) {
				// A view that is itself a ViewAction and also carries a tagged action has both
				// applied.
				if (view instanceof ViewAction) {
					((ViewAction) view).apply2();
				}
				// The tag must hold a ViewAction or null; any other object makes this cast throw.
				ViewAction action = (ViewAction) view.getTag(R.id.theme_color_action_tag);
				if (action != null) {
					action.apply2();
				}
			}
		});

		EventBus.post(new ThemeChangedEvent(themeColor));
	}

	public static int getAccentColor() {
		return accentColor;
	}

	private static void updateTaskDescription(Activity activity) {
		// Reloading here keeps the static colours in step with the theme the activity now has.
		loadColors(activity, activity.getTheme());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// The task colour is set only on Lollipop and later. From P on, the constructor taking
			// an int icon resource is used with 0 for no icon; older versions pass a null bitmap.
			activity.setTaskDescription(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
					? new ActivityManager.TaskDescription(null, 0, primaryColor)
					: new ActivityManager.TaskDescription(null, null, primaryColor));
		}
	}

	public static int getPrimaryColor() {
		return primaryColor;
	}

	public static int getPrimaryDarkColor() {
		return primaryDarkColor;
	}

	public static int getHighlightColor() {
		return highlightColor;
	}

	public static int getHighlightColorAlt() {
		return highlightColorAlt;
	}

	public static int getHintColor() {
		return hintColor;
	}

	public static int getSubtleColor() {
		return subtleColor;
	}

	public static int getDisabledColor() {
		return disabledColor;
	}

	public static int getScrimColor() {
		return scrimColor;
	}

	public static int getScrimLightColor() {
		return scrimLightColor;
	}

	public static int getRippleColor() {
		return rippleColor;
	}

	public static int getRippleAltColor() {
		return rippleAltColor;
	}

	public static float getRippleAlpha() {
		return rippleAlpha;
	}

	public static int getDividerColor() {
		return dividerColor;
	}

	public static int getAccentColorAlpha() {
		return ColorTools.withAlpha(accentColor, 66);
	}

	public static boolean isDarkTheme() {
		return darkTheme;
	}
}

package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseArray;
import android.util.StateSet;

import java.lang.ref.WeakReference;
import java.util.regex.Pattern;

/**
 * Small helper to load some fancy drawables.
 */
public final class DrawableLoader {
	private static final Object fontLock = new Object();
	private static final Object cacheLock = new Object();

	private static final Pattern whitespacePattern = Pattern.compile("\\s");

	/**
	 * Weak references let cached glyph states be collected once no drawable holds them; the cache
	 * key is the resource id.
	 */
	private static final SparseArray<WeakReference<Drawable.ConstantState>> drawableCache =
			new SparseArray<WeakReference<Drawable.ConstantState>>(0);

	private static Typeface typeface;

	/**
	 * Converts a value in dp to pixels, e.g. "8" at densityDpi 320 gives 320 / 160 * 8 = 16.
	 */
	private static float parseDimension(String value) {
		ScreenUtil.init();
		return ScreenUtil.getDensityDpi() / 160.0f * Float.parseFloat(value);
	}

	/**
	 * Returns a fresh drawable sharing the cached constant state, or null; a reference whose state
	 * was collected is removed so the slot does not linger.
	 */
	private static Drawable getCachedDrawable(int resid) {
		synchronized (cacheLock) {
			WeakReference<Drawable.ConstantState> ref = drawableCache.get(resid);
			if (ref != null) {
				Drawable.ConstantState state = ref.get();
				if (state != null) {
					return state.newDrawable();
				}
				drawableCache.delete(resid);
			}
			return null;
		}
	}

	/**
	 * Loads the drawable for the given id, or returns null if the id is not positive.
	 */
	public static Drawable load(Context context, int id) {
		Drawable result = null;
		if (id > 0) {
			result = loadDrawable(context, id);
		}
		return result;
	}

	/**
	 * Builds one glyph drawable from a spec "character,key=value,...". Field 0 is the glyph text;
	 * each later field must contain "=" or indexing field[1] throws. Unknown keys are ignored.
	 * Returns null only if the typeface could not be created.
	 */
	private static Drawable createGlyphDrawable(Context context, String glyphSetup) {
		Drawable result = null;

		// Load font file
		synchronized (fontLock) {
			// The typeface is created once and shared by all callers; the lock keeps two threads
			// from loading it at the same time.
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(), "fonts/omfa.ttf");
			}
		}

		if (typeface != null) {
			// Parse field/value pairs
			String[] fields = glyphSetup.split(",");
			String character = fields[0];

			// Default values for various optional fields
			int textColor = 0xFFFFFFFF;
			int backgroundColor = 0;
			float size = 0.0f;
			float drawSize = 0.0f;
			boolean autoMirrored = false;
			// Padding keys are applied in spec order, so a later "padding" overrides earlier
			// per-side values and vice versa.
			Rect padding = TintableDrawable.newInvalidRect();

			// Parse optional fields
			for (int i = 1; i < fields.length; i++) {
				String[] field = fields[i].split("=");
				String key = field[0].trim();
				String value = field[1].trim();

				// Text Color
				if (key.equals("color")) {
					textColor = Color.parseColor(value);
				}
				// Background Color
				else if (key.equals("bgCircleColor")) {
					backgroundColor = Color.parseColor(value);
				}
				// Font Size
				else if (key.equals("size")) {
					size = parseDimension(value);
				}
				// Draw Size
				else if (key.equals("drawSize")) {
					drawSize = parseDimension(value);
				}

				else if (key.equals("autoMirrored")) {
					autoMirrored = Boolean.parseBoolean(value);
				}
				// padding
				else if (key.equals("paddingStart")) {
					padding.left = (int) parseDimension(value);
				} else if (key.equals("paddingTop")) {
					padding.top = (int) parseDimension(value);
				} else if (key.equals("paddingEnd")) {
					padding.right = (int) parseDimension(value);
				} else if (key.equals("paddingBottom")) {
					padding.bottom = (int) parseDimension(value);
				} else if (key.equals("padding")) {
					int padAll = (int) parseDimension(value);
					padding.set(padAll, padAll, padAll, padAll);
				}
			}

			ScreenUtil.init();
			float scale = ScreenUtil.densityScale;
			// Without drawSize the glyph is drawn at the screen scale factor. With it, e.g. size
			// 20px and drawSize 30px at factor 1.0 gives scale 1.5; a size of 0 then divides by
			// zero.
			if (drawSize != 0.0f) {
				// Scale the glyph from its font size to the requested draw size
				scale = drawSize / size * scale;
			}

			return new TintableDrawable(
					new TextState(character, typeface, size, scale, textColor, autoMirrored,
							padding, backgroundColor));
		}

		return result;
	}

	/**
	 * Glyph resources are recognised only by the "glyph_" prefix of their entry name; id 0 is
	 * never a glyph.
	 */
	public static boolean isGlyphResource(Resources resources, int resourceId) {
		return (resourceId != 0) &&
				(resources.getResourceEntryName(resourceId).startsWith("glyph_"));
	}

	/**
	 * Drops every cached glyph, so the next load draws it anew (after a theme change).
	 */
	public static void clearCache() {
		synchronized (cacheLock) {
			drawableCache.clear();
		}
	}

	/**
	 * Same as loadDrawable.
	 */
	public static Drawable getDrawable(Context context, int id) {
		return loadDrawable(context, id);
	}

	/**
	 * Glyph resources are string specs; a spec with ";" becomes a StateListDrawable, one spec a
	 * single cached glyph. Other ids load as plain drawables.
	 */
	public static Drawable loadDrawable(Context context, int id) {
		ViewUtils.isLegacyDevice();

		Drawable result = null;

		Resources resources = context.getResources();

		if (isGlyphResource(resources, id)) {
			// Loading of glyphs is pretty heavy, cache them if possible
			String drawableSpec = resources.getString(id);

			// Multiple StateDrawables are separated by semicolon
			String[] drawableSetups = drawableSpec.split(";");
			// State-list drawables are never cached; only single glyphs go through the cache.
			boolean stateDrawable = drawableSetups.length > 1;

			if (!stateDrawable) {
				result = getCachedDrawable(id);
			}

			if (result == null) {
				if (stateDrawable) {
					StateListDrawable drawable = new StateListDrawable();

					Rect bounds = new Rect();
					for (int f = 0; f < drawableSetups.length; f++) {
						// First element specifies state, text contains "state,rest-of-spec"
						String setup = drawableSetups[f].trim();
						int separator = setup.indexOf(',');
						// A setup without a state part ends the loop, so later setups are dropped
						// while earlier ones stay added.
						if (separator < 0) {
							// Format of specification invalid.
							break;
						}
						String stateSpec = setup.substring(0, separator);

						Drawable glyph = createGlyphDrawable(context, setup.substring(separator + 1).trim());
						// The union of all glyph bounds makes the list big enough for its largest
						// state.
						bounds.union(glyph.getBounds());
						int[] states = parseStates(stateSpec);
						drawable.addState(states, glyph);
					}

					// StateListDrawable's intrinsic bounds are determined by initial state, so adjust.
					drawable.setBounds(bounds);

					result = drawable;
				} else {
					result = createGlyphDrawable(context, drawableSetups[0].trim());

					// put in cache
					synchronized (cacheLock) {
						drawableCache.put(id, new WeakReference<Drawable.ConstantState>(
								result.getConstantState()));
					}
				}
			}
		} else {
			// Not a glyph, load it as a regular drawable resource
			result = ColorCompat.getDrawable(context, id);
		}

		return result;
	}

	/**
	 * Turns a space-separated state list into the int array StateListDrawable expects. "*" matches
	 * any state, and a leading "!" negates an attribute, meaning it must be absent.
	 */
	private static int[] parseStates(String states) {
		int[] result;

		if (states.equals("*")) {
			result = StateSet.WILD_CARD;
		} else {
			String[] stateNames = whitespacePattern.split(states);
			result = new int[stateNames.length];

			for (int s = 0; s < stateNames.length; s++) {
				String stateName = stateNames[s];
				// A leading ! means this state should not be present, we invert its value.
				boolean invert = stateName.startsWith("!");
				if (invert) {
					stateName = stateName.substring(1);
				}
				// Unknown names stay 0, and -0 is still 0, so "!" on an unknown name has no
				// effect.
				int stateValue = 0;
				if (stateName.equals("private")) {
					stateValue = R.attr.state_private;
				} else if (stateName.equals("dark_theme")) {
					stateValue = R.attr.state_dark_theme;
				} else if (stateName.equals("landscape")) {
					stateValue = R.attr.state_landscape;
				} else if (stateName.equals("airy")) {
					stateValue = R.attr.state_airy;
				} else if (stateName.equals("rtl")) {
					stateValue = R.attr.state_rtl;
				}

				else if (stateName.equals("enabled")) {
					stateValue = android.R.attr.state_enabled;
				} else if (stateName.equals("pressed")) {
					stateValue = android.R.attr.state_pressed;
				} else if (stateName.equals("checked")) {
					stateValue = android.R.attr.state_checked;
				} else if (stateName.equals("focused")) {
					stateValue = android.R.attr.state_focused;
				}

				if (invert) {
					stateValue = -stateValue;
				}

				result[s] = stateValue;
			}
		}

		return result;
	}

}

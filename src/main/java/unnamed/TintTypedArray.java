/*
 * Wraps a TypedArray so that drawables read from it come back tinted with theme colours.
 * getDrawable asks TintManager's providers first. Otherwise it loads the resource, mutates it, and
 * looks up or builds a ColorStateList for its resource id, caching that list per context. A
 * drawable with a list is wrapped and tinted through DrawableCompat, and one without may get a
 * cached PorterDuff colour filter instead. Text, boolean and dimension reads pass straight
 * through, with false or 0 defaults.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.SparseArray;

import java.util.WeakHashMap;

public final class TintTypedArray {
    /**
     * Theme source for every colour lookup, and the key into the tint-list cache.
     */
    private final Context context;
    public final TypedArray wrappedArray;

    public TintTypedArray(Context context, TypedArray array) {
        this.context = context;
        this.wrappedArray = array;
    }

    public final Drawable getDrawable(int index) {
        // Attributes without a value, or with resource id 0, fall through to the wrapped array's
        // own getDrawable at the end.
        if (this.wrappedArray.hasValue(index)) {
            int resourceId = this.wrappedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                TintManager tintManager = TintManager.getInstance();
                Context context = this.context;
                // A drawable from a registered provider is returned as is
                if (tintManager.drawableProviders != null) {
                    // Providers take no resource id, so the first non-null drawable is returned
                    // whatever resource was asked for.
                    int N = tintManager.drawableProviders.size();
                    for (int i = 0; i < N; i++) {
                        Drawable result = tintManager.drawableProviders.get(i).getDrawable();
                        if (result != null) {
                            return result;
                        }
                    }
                }
                Drawable tintDrawable = ColorCompat.getDrawable(context, resourceId);
                if (tintDrawable != null) {
                    // Mutating first keeps tints and filters from changing other drawables that
                    // share the same loaded state.
                    tintDrawable = tintDrawable.mutate();
                    ColorStateList tintList;
                    // A missing map, a context without entries or an id without a list all leave
                    // tintList null, which sends it through the builders below.
                    if (tintManager.tintListCache != null) {
                        SparseArray<ColorStateList> tints = tintManager.tintListCache.get(context);
                        if (tints != null) {
                            tintList = tints.get(resourceId);
                        } else {
                            tintList = null;
                        }
                    } else {
                        tintList = null;
                    }
                    if (tintList == null) {
                        // Track: disabled uses the foreground colour at 10% alpha, checked uses
                        // the activated colour at 30%, and every other state uses the foreground
                        // colour at 30%.
                        if (resourceId == R.drawable.abc_switch_track_mtrl_alpha) {
                            int[][] states = new int[3][];
                            int[] colors = new int[3];
                            states[0] = ThemeUtils.disabledStateSet;
                            colors[0] = ThemeUtils.getThemeAttrColorWithAlpha(context, android.R.attr.colorForeground, 0.1F);
                            states[1] = ThemeUtils.checkedStateSet;
                            colors[1] = ThemeUtils.getThemeAttrColorWithAlpha(context, R.attr.colorControlActivated, 0.3F);
                            states[2] = ThemeUtils.emptyStateSet;
                            colors[2] = ThemeUtils.getThemeAttrColorWithAlpha(context, android.R.attr.colorForeground, 0.3F);
                            tintList = new ColorStateList(states, colors);
                        } else if (resourceId == R.drawable.abc_switch_thumb_material) {
                            int[][] states = new int[3][];
                            int[] colors = new int[3];
                            // Thumb: a stateful colorSwitchThumbNormal list supplies the disabled
                            // and normal colours, with 0 if it has no disabled entry. Otherwise
                            // both come from the plain theme colour, the disabled one dimmed by
                            // getDisabledThemeAttrColor. Checked uses colorControlActivated in
                            // both cases.
                            ColorStateList themeList = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorSwitchThumbNormal);
                            if (themeList != null && themeList.isStateful()) {
                                states[0] = ThemeUtils.disabledStateSet;
                                colors[0] = themeList.getColorForState(states[0], 0);
                                states[1] = ThemeUtils.checkedStateSet;
                                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                                states[2] = ThemeUtils.emptyStateSet;
                                colors[2] = themeList.getDefaultColor();
                            } else {
                                states[0] = ThemeUtils.disabledStateSet;
                                colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                                states[1] = ThemeUtils.checkedStateSet;
                                colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                                states[2] = ThemeUtils.emptyStateSet;
                                colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorSwitchThumbNormal);
                            }
                            tintList = new ColorStateList(states, colors);
                        } else if (TintManager.contains(TintManager.stateListIds, resourceId)) {
                            // Takes the theme's colorControlNormal list as it is, which may be
                            // null.
                            tintList = ThemeUtils.getThemeAttrColorStateList(context, R.attr.colorControlNormal);
                        } else if (TintManager.contains(TintManager.mixedDrawableIds, resourceId)) {
                            int normalColor = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal);
                            int activatedColor = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                            // Disabled comes first, so a disabled view keeps the dimmed colour
                            // even while focused, pressed or checked; any of the five active
                            // states then gets the activated colour.
                            int[][] states = new int[7][];
                            int[] colors = new int[7];
                            states[0] = ThemeUtils.disabledStateSet;
                            colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorControlNormal);
                            states[1] = ThemeUtils.focusedStateSet;
                            colors[1] = activatedColor;
                            states[2] = ThemeUtils.activatedStateSet;
                            colors[2] = activatedColor;
                            states[3] = ThemeUtils.pressedStateSet;
                            colors[3] = activatedColor;
                            states[4] = ThemeUtils.checkedStateSet;
                            colors[4] = activatedColor;
                            states[5] = ThemeUtils.selectedStateSet;
                            colors[5] = activatedColor;
                            states[6] = ThemeUtils.emptyStateSet;
                            colors[6] = normalColor;
                            tintList = new ColorStateList(states, colors);
                        } else if (TintManager.contains(TintManager.defaultTintIds, resourceId)) {
                            // Same disabled, checked and normal pattern as the thumb's
                            // plain-colour case, using colorControlNormal.
                            int[][] states = new int[3][];
                            int[] colors = new int[3];
                            states[0] = ThemeUtils.disabledStateSet;
                            colors[0] = ThemeUtils.getDisabledThemeAttrColor(context, R.attr.colorControlNormal);
                            states[1] = ThemeUtils.checkedStateSet;
                            colors[1] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlActivated);
                            states[2] = ThemeUtils.emptyStateSet;
                            colors[2] = ThemeUtils.getThemeAttrColor(context, R.attr.colorControlNormal);
                            tintList = new ColorStateList(states, colors);
                        }
                        // Only non-null lists are stored, so an id with no list goes through the
                        // builders again on every call.
                        if (tintList != null) {
                            if (tintManager.tintListCache == null) {
                                tintManager.tintListCache = new WeakHashMap<>();
                            }
                            SparseArray<ColorStateList> tints = tintManager.tintListCache.get(context);
                            if (tints == null) {
                                tints = new SparseArray<>();
                                tintManager.tintListCache.put(context, tints);
                            }
                            // append keeps the SparseArray sorted by id even when ids arrive out
                            // of order.
                            tints.append(resourceId, tintList);
                        }
                    }
                    if (tintList != null) {
                        PorterDuff.Mode mode;
                        // The wrapped drawable, not the loaded one, receives the tint and is
                        // returned.
                        tintDrawable = DrawableCompat.wrap(tintDrawable);
                        DrawableCompat.setTintList(tintDrawable, tintList);
                        // Only the switch thumb sets a tint mode, MULTIPLY; every other drawable
                        // keeps the default tint mode.
                        if (resourceId == R.drawable.abc_switch_thumb_material) {
                            mode = PorterDuff.Mode.MULTIPLY;
                        } else {
                            mode = null;
                        }
                        if (mode != null) {
                            DrawableCompat.setTintMode(tintDrawable, mode);
                        }
                        return tintDrawable;
                    }
                    // Reached only when no tint list applies. The colour-filter groups pick a
                    // theme attribute and mode, and a drawable in none of them is returned
                    // unfiltered.
                    boolean hasFilter = false;
                    PorterDuff.Mode filterMode = TintManager.tintMode;
                    int themeColor;
                    if (TintManager.contains(TintManager.colorControlIds, resourceId)) {
                        themeColor = R.attr.colorControlNormal;
                        hasFilter = true;
                    } else if (TintManager.contains(TintManager.colorButtonIds, resourceId)) {
                        themeColor = R.attr.colorControlActivated;
                        hasFilter = true;
                    } else if (TintManager.contains(TintManager.colorBackgroundIds, resourceId)) {
                        themeColor = 16842801;
                        filterMode = PorterDuff.Mode.MULTIPLY;
                        hasFilter = true;
                    } else {
                        themeColor = 0;
                    }
                    if (hasFilter) {
                        int color = ThemeUtils.getThemeAttrColor(context, themeColor);
                        // Filters are shared through the static cache keyed by colour and mode, so
                        // drawables with the same pair reuse one filter object.
                        int key = ColorFilterCache.cacheKey(color, filterMode);
                        PorterDuffColorFilter filter = TintManager.colorFilterCache.get(key);
                        if (filter == null) {
                            filter = new PorterDuffColorFilter(color, filterMode);
                            TintManager.colorFilterCache.put(key, filter);
                        }
                        tintDrawable.setColorFilter(filter);
                    }
                }
                return tintDrawable;
            }
        }
        return this.wrappedArray.getDrawable(index);
    }

    public final CharSequence getText(int index) {
        return this.wrappedArray.getText(index);
    }

    /**
     * Missing attributes read as false here and as 0 in getDimensionPixelSize.
     */
    public final boolean getBoolean(int index) {
        return this.wrappedArray.getBoolean(index, false);
    }

    public final int getDimensionPixelSize(int index) {
        return this.wrappedArray.getDimensionPixelSize(index, 0);
    }
}

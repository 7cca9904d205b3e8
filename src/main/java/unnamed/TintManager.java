/*
 * Process-wide holder for the resource-id groups, drawable providers and caches that
 * TintTypedArray.getDrawable consults when it tints drawables.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class TintManager {

    /**
     * Default colour-filter mode, used when a group does not choose MULTIPLY.
     */
    static final PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    private static TintManager instance;
    public final static ColorFilterCache colorFilterCache = new ColorFilterCache();
    ArrayList<DrawableProvider> drawableProviders;
    /**
     * Per-context map from drawable resource id to tint list, created on first store; the
     * WeakHashMap lets an entry go once its Context is no longer strongly reachable.
     */
    public WeakHashMap<Context, SparseArray<ColorStateList>> tintListCache;
    static final int[] colorControlIds = new int[0];
    static final int[] stateListIds = new int[0];
    static final int[] colorButtonIds = new int[0];
    static final int[] colorBackgroundIds = new int[0];
    static final int[] mixedDrawableIds = new int[]{R.drawable.abc_switch_track_mtrl_alpha, R.drawable.abc_switch_thumb_material};
    static final int[] defaultTintIds = new int[0];

    /**
     * Linear scan; an empty array yields false.
     */
    static boolean contains(int[] ids, int id) {
        boolean result = false;
        for (int i : ids) {
            if (i == id) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Created lazily on the first call.
     */
    public static TintManager getInstance() {
        if (instance == null) {
            instance = new TintManager();
        }


        return instance;
    }
}

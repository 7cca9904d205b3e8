package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * View helpers under the name most of the browser's code uses (ViewUtils is the same set): walking
 * view trees, margins, sizes, the soft keyboard, and running code once a view is laid out.
 */
public final class ViewUtils3 {
    /** An action waiting for the browser window to get focus back (see deferIfNoFocus). */
    private static Runnable pendingAction;

    private ViewUtils3() {
    }

    public static boolean isLegacyDevice() {
        return false;
    }

    /** Throws unless called on the UI thread. */
    public static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the UI thread");
        }
    }

    public static int generateViewId() {
        return View.generateViewId();
    }

    public static int dpToPx(float dp, Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    public static void updateConfiguration(Resources res, Configuration config) {
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /** Inflates the layout into the parent (not attached), in the given theme when it is not 0. */
    public static View inflateView(ViewGroup parent, int resId, int style) {
        Context context = style == 0 ? parent.getContext() : new ContextThemeWrapper(parent.getContext(), style);
        return LayoutInflater.from(context).inflate(resId, parent, false);
    }

    /** Runs the callback once, after the view's next layout. */
    public static void runOnLayout(final View view, final LayoutCallback2 callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                callback.onLayout();
            }
        });
    }

    public static void runOnLayout(View view, final Runnable action) {
        runOnLayout(view, new LayoutCallback2() {
            @Override
            public void onLayout() {
                action.run();
            }
        });
    }

    /** The view's bounds on the screen. */
    public static Rect getScreenBounds(View view) {
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        return new Rect(coords[0], coords[1], coords[0] + view.getWidth(), coords[1] + view.getHeight());
    }

    /** Where the descendant lies inside the ancestor, counting the scroll of the views between. */
    public static Point getOffsetInAncestor(View descendant, ViewGroup ancestor) {
        Point result = new Point(descendant.getLeft(), descendant.getTop());
        ViewGroup current = (ViewGroup) descendant.getParent();
        while (current != ancestor) {
            result.x += current.getLeft() - current.getScrollX();
            result.y += current.getTop() - current.getScrollY();
            current = (ViewGroup) current.getParent();
        }
        return result;
    }

    /** True only if the view and every View ancestor are visible. */
    public static boolean isVisibleToRoot(View view) {
        while (view.getVisibility() == View.VISIBLE) {
            if (!(view.getParent() instanceof View)) {
                return true;
            }
            view = (View) view.getParent();
        }
        return false;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (mlp.leftMargin != left || mlp.topMargin != top || mlp.rightMargin != right || mlp.bottomMargin != bottom) {
                mlp.setMargins(left, top, right, bottom);
                view.setLayoutParams(mlp);
            }
        }
    }

    public static void setHorizontalMargins(View view, int left, int right) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            setMargins(view, left, mlp.topMargin, right, mlp.bottomMargin);
        }
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams mlp, int margin) {
        mlp.setMarginEnd(margin);
    }

    /** Drops the start and end margins, so the left and right ones apply. */
    public static void resetMargins(ViewGroup.MarginLayoutParams mlp) {
        mlp.setMarginStart(Integer.MIN_VALUE);
        mlp.setMarginEnd(Integer.MIN_VALUE);
    }

    public static int getDrawableAlpha(Drawable drawable) {
        return drawable.getAlpha();
    }

    public static int indexOfItemId(RecyclerView.Adapter<?> adapter, long itemId) {
        for (int i = 0; i < adapter.getItemCount(); i++) {
            if (adapter.getItemId(i) == itemId) {
                return i;
            }
        }
        return -1;
    }

    public static void refreshEmptyView(AdapterView<?> adapterView) {
        View emptyView = adapterView.getEmptyView();
        if (emptyView != null) {
            adapterView.setEmptyView(null);
            adapterView.setEmptyView(emptyView);
        }
    }

    public static void bringToFrontAndRefresh(View view, View refreshMe) {
        view.bringToFront();
    }

    /** Turns off the vertical scroll bars of the first view in the tree that has them on. */
    public static View hideVerticalScrollBars(View view) {
        if (view.isVerticalScrollBarEnabled()) {
            view.setVerticalScrollBarEnabled(false);
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = hideVerticalScrollBars(group.getChildAt(i));
                if (child != null) {
                    return child;
                }
            }
        }
        return null;
    }

    /** Hands every view of the tree, the root first, that is of the type to the action. */
    @SuppressWarnings("unchecked")
    public static <V> void forEachView(View root, Class<V> type, Consumer2<? super V> action) {
        if (type.isInstance(root)) {
            action.accept((V) root);
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                forEachView(group.getChildAt(i), type, action);
            }
        }
    }

    public static void forEachView(View root, Consumer2<? super View> action) {
        forEachView(root, View.class, action);
    }

    public static <V extends View> List<V> findAllViews(View root, Class<V> type) {
        final List<V> result = new ArrayList<>();
        forEachView(root, type, new Consumer2<V>() {
            @Override
            public void accept(V view) {
                result.add(view);
            }
        });
        return result;
    }

    /**
     * In the browser, while its window has no focus, keeps the action to run when the focus is
     * back and answers true; otherwise answers false and the caller runs it.
     */
    public static boolean deferIfNoFocus(View view, Runnable action) {
        if (!view.hasWindowFocus() && view.getContext() instanceof BrowserActivity) {
            pendingAction = action;
            return true;
        }
        return false;
    }

    /** Runs the action kept by deferIfNoFocus, once the window has the focus back. */
    public static void runPendingAction() {
        Runnable action = pendingAction;
        pendingAction = null;
        if (action != null) {
            action.run();
        }
    }

    public static void showKeyboard(final Context context, final View target) {
        if (target == null) {
            return;
        }
        pendingAction = null;
        if (!deferIfNoFocus(target, new Runnable() {
            @Override
            public void run() {
                showKeyboard(context, target);
            }
        })) {
            target.requestFocus();
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(target, 0);
        }
    }

    public static void showKeyboardFor(View view) {
        showKeyboard(view.getContext(), view);
    }

    public static void hideKeyboard(final View view) {
        pendingAction = null;
        if (!deferIfNoFocus(view, new Runnable() {
            @Override
            public void run() {
                hideKeyboard(view);
            }
        })) {
            IBinder token = view.getWindowToken();
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    public static void hideKeyboard(Window window) {
        hideKeyboard(window.getDecorView());
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity.getWindow());
    }

    public static void hideKeyboard(Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    public static void hideSoftKeyboard(Fragment fragment) {
        hideKeyboard(fragment);
    }
}

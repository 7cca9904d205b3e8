/*
 * Static helpers for Android views: id generation, margins, keyboard control, text measurement,
 * toast styling, view-tree walks, reflection fallbacks for older API levels and small helpers for
 * ad views. Keyboard requests made while a BrowserActivity view lacks window focus are parked in
 * the shared pendingAction, which show/hide calls overwrite or clear, clearPendingAction clears,
 * and postPendingAction runs later. Toast metrics are probed once by measureToast and cached in
 * static fields read by getToastYOffset and applyToastTextStyle. Tree walks go through forEachView
 * with a ViewVisitor, visiting a view before its children. All state is static and unsynchronized
 * apart from the id counter.
 */
package unnamed;

import android.support.v4.view.PagerTabStrip;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.Fragment;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import android.support.v7.widget.RecyclerView;

public final class ViewUtils
{
    private static Rect tempRect = new Rect();
    /**
     * Next id for API levels below 17; starts at 1 and stays within 1..0xFFFFFF.
     */
    private static final AtomicInteger nextViewId = new AtomicInteger(1);
    /**
     * Null until measureToast runs, which also marks whether the toast size and typeface were
     * probed.
     */
    private static Point toastOffset;
    /**
     * A deferred keyboard action; only one is held, so a newer request replaces an older one.
     */
    static Runnable pendingAction;
    static float toastTextSize;
    static Typeface toastTypeface;

    /**
     * Returns the platform's id on API 17+, otherwise the next value of the local counter.
     */
    public static int generateViewId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return View.generateViewId();
        } else {
            for (;;) {
                final int result = nextViewId.get();
                // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
                int newValue = result + 1;
                if (newValue > 0xFFFFFF) newValue = 1; // Roll over to 1, not 0.
                // Retries when another thread changed the counter between get and compareAndSet,
                // so each call returns a distinct value until the counter wraps past 0xFFFFFF back
                // to 1.
                if (nextViewId.compareAndSet(result, newValue)) {
                    return result;
                }
            }
        }
    }

    /**
     * Only acts on views whose params support margins, and only sets params when a value differs,
     * so an unchanged call triggers no layout request.
     */
    public static void setHorizontalMargins(View view, int leftMargin, int rightMargin) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (mlp.leftMargin != leftMargin || mlp.rightMargin != rightMargin) {
                mlp.setMargins(leftMargin, mlp.topMargin, rightMargin, mlp.bottomMargin);
                view.setLayoutParams(mlp);
            }
        }
    }

    public static void hideKeyboard(Fragment fragment) {
        hideKeyboard(fragment.getActivity());
    }

    /**
     * One-shot: the listener removes itself after the first global layout, so the callback runs
     * once.
     */
    public static void runOnLayout(final View view, final LayoutCallback2 callback) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("WrongCall")
            @Override
            public void onGlobalLayout() {
                callback.onLayout();
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * The result is truncated, e.g. 10dp at density 1.5 gives 15, while 10.5dp at density 1.5
     * (15.75) gives 15.
     */
    public static int dpToPx(float dp, Resources res) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * Linear scan of the adapter's stable ids; -1 when none matches.
     */
    public static int indexOfItemId(RecyclerView.Adapter<?> adapter, long itemId) {
        for (int i = 0; i < adapter.getItemCount(); i++)
            if (adapter.getItemId(i) == itemId)
                return i;
        return -1;
    }

    /**
     * On API 19+ the drawable reports its own alpha; below that a nine-patch's paint alpha is
     * used, then a nine-patch held in the field mVerticalThumb, and 0xFF (opaque) when neither is
     * found.
     */
    public static int getDrawableAlpha(Drawable drawable) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return drawable.getAlpha();

        } else if (drawable instanceof NinePatchDrawable) {
            return ((NinePatchDrawable) drawable).getPaint().getAlpha();

        } else {
            Object thumbDrawable = getDeclaredField(drawable, "mVerticalThumb");
            if (thumbDrawable instanceof NinePatchDrawable)
                return ((NinePatchDrawable) thumbDrawable).getPaint().getAlpha();
            else
                return 0xFF;
        }
    }

    // Searches for the smallest width at which the text still fits in three lines.
    public static int maxCharsForLines(TextView view, int minChars) {
        // Returns 0 when the text at minChars already fits in three or fewer lines; otherwise
        // searches between minChars and the width of the whole text on one line.
        if (countLines(view, minChars) > 3) {
            int maxChars = (int) Math.ceil(Layout.getDesiredWidth(view.getText(), view.getPaint()));
            int minLines = countLines(view, maxChars);
            // Binary search
            while (minLines != 3 && (maxChars - minChars) / 2 != 0) {
                // If 100px gives 5 lines and 400px gives 1, testing 250 giving 2 moves maxChars to
                // 250 and testing 175 giving 3 stops this loop with minLines 3.
                int testChars = minChars + ((maxChars - minChars) / 2);
                int testLines = countLines(view, testChars);
                if (testLines > 3) {
                    minChars = testChars;
                } else {
                    minLines = testLines;
                    maxChars = testChars;
                }
            }

            // Keeps narrowing while the gap is at least 2, moving maxChars down whenever a width
            // still yields minLines lines.
            while ((maxChars - minChars) / 2 != 0) {
                int testChars = minChars + ((maxChars - minChars) / 2);
                int testLines = countLines(view, testChars);
                if (testLines == minLines)
                    maxChars = testChars;else
                    minChars = testChars;
            }

            // maxChars is always a width whose line count was minLines, the smallest such width
            // within 1px of minChars.
            return maxChars;
        }

        return 0;
    }

    /**
     * Adds the descendant's position and that of each parent below the ancestor minus that
     * parent's scroll; the ancestor's own position and scroll are not added, e.g. a view at
     * (10,20) in a parent at (5,0) scrolled by (0,30) yields (15,-10).
     */
    public static Point getOffsetInAncestor(View descendant, ViewGroup ancestor) {
        Point result = new Point();
        ViewGroup current = (ViewGroup) descendant.getParent();
        result.x += descendant.getLeft();
        result.y += descendant.getTop();

        // Stops only on reaching ancestor, so ancestor must lie on the descendant's parent chain
        // and every parent below it must be a ViewGroup.
        while (current != ancestor) {
            result.x += current.getLeft() - current.getScrollX();
            result.y += current.getTop() - current.getScrollY();
            current = (ViewGroup) current.getParent();
        }

        return result;
    }

    /**
     * Swaps token for the label in a string resource, makes the label clickable with span, sets
     * the text and a new ClickableLinkMovement on the view and returns the spanned text.
     */
    public static SpannableStringBuilder applyClickableSpan(TextView view, ColorClickableSpan span, String token) {
        Resources res = view.getResources();
        String text = res.getString(R.string.error_detail_log_snackbar);
        String label = res.getString(R.string.error_detail_log_snackbar_label);
        // The position is taken before the replacement, so the span covers the label only when the
        // token appears once; the token must be present, since lastIndexOf yields -1 otherwise.
        int pos = text.lastIndexOf(token);
        text = text.replace(token, label);
        SpannableStringBuilder result = new SpannableStringBuilder(text);
        result.setSpan(span, pos, pos + label.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        view.setText(result, TextView.BufferType.SPANNABLE);
        view.setMovementMethod(new ClickableLinkMovement());
        return result;
    }

    /**
     * A style of 0 inflates with the parent's context; any other value wraps it in that theme. The
     * view is not attached; parent only supplies layout params.
     */
    public static View inflateView(ViewGroup parent, int resId, int style) {
        if (style == 0) {
            return LayoutInflater.from(parent.getContext())
                                 .inflate(resId, parent, false);
        } else {
            ContextThemeWrapper ctx = new ContextThemeWrapper(parent.getContext(), style);
            return LayoutInflater.from(ctx).inflate(resId, parent, false);
        }
    }

    /**
     * Below API 17 the hidden endMargin field is written by reflection, which does nothing if the
     * field is missing.
     */
    public static void setMarginEnd(ViewGroup.MarginLayoutParams mlp, int margin) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mlp.setMarginEnd(margin);
        } else {
            setDeclaredField(mlp, "endMargin", margin);
        }
    }

    public static void setLinkMovement(TextView view) {
        view.setMovementMethod(new ClickableLinkMovement());
    }

    /**
     * Formats a string resource with args and shows it in a long toast.
     */
    public static void showToast(Context context, Object... args) {
        String message = context.getString(R.string.error_catch_snackbar, args);
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Pre-order depth-first walk: root is offered to action before its children, and only views
     * whose class is typeOfInterest or a subclass are passed on.
     */
    public static <V> void forEachView(View root, Class<V> typeOfInterest, ViewVisitor<V> action) {
        if (typeOfInterest.isAssignableFrom(root.getClass()))
            action.accept((V) root);

        if (root instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) root;
            int childCount = vg.getChildCount();
            for (int i = 0; i < childCount; i++)
                forEachView(vg.getChildAt(i), typeOfInterest, action);
        }
    }

    /**
     * Writes Integer.MIN_VALUE to both the start and end margins, using reflection below API 17 as
     * setMarginEnd does.
     */
    public static void resetMargins(ViewGroup.MarginLayoutParams mlp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            mlp.setMarginStart(Integer.MIN_VALUE);
        } else {
            setDeclaredField(mlp, "startMargin", Integer.MIN_VALUE);
        }
        setMarginEnd(mlp, Integer.MIN_VALUE);
    }

    /**
     * True on API 19+ for devices without a permanent menu key.
     */
    public static boolean hasNavigationBar(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !ViewConfiguration.get(context).hasPermanentMenuKey();
    }

    /**
     * A view counts as a descendant of itself.
     */
    public static boolean isDescendantOf(View descendant, ViewGroup host) {
        if (descendant == host)
            return true;

        for (ViewParent parent = descendant.getParent(); parent != null; parent = parent.getParent())
            if (parent == host)
                return true;

        return false;
    }

    /**
     * The view's bounds in window coordinates, from its window location plus its current width and
     * height.
     */
    public static Rect getBoundsInWindow(View view) {
        int[] coords = new int[2];
        view.getLocationInWindow(coords);
        return new Rect(coords[0], coords[1],
                        coords[0] + view.getWidth(), coords[1] + view.getHeight());
    }

    /**
     * Point is in the coordinates of the view's parent and edges are inclusive.
     */
    public static boolean isPointInView(View view, float x, float y) {
        return view.getLeft() <= x && x <= view.getRight() && view.getTop() <= y && y <= view.getBottom();
    }

    /**
     * Converts a point in group coordinates into the view's parent coordinates by subtracting each
     * parent's position below group; scroll offsets are not applied, and group must be on the
     * view's parent chain.
     */
    public static boolean isPointInGroup(View view, ViewGroup group, float x, float y) {
        ViewGroup parent = (ViewGroup) view.getParent();
        while (parent != group) {
            x -= parent.getLeft();
            y -= parent.getTop();
            parent = (ViewGroup) parent.getParent();
        }
        return isPointInView(view, x, y);
    }

    /**
     * Always returns false.
     */
    public static boolean isLegacyDevice() {
        return false;
    }

    public static void bringToFrontAndRefresh(View view, View refreshMe) {
        view.bringToFront();
        // If on API 4.3 or below, it may not draw the view without a layout request.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            refreshMe.requestLayout();
            refreshMe.invalidate();
        }
    }

    /**
     * Visits every view in the tree, root first.
     */
    public static void forEachView(View root, ViewVisitor<View> action) {
        forEachView(root, View.class, action);
    }

    public static void updateConfiguration(Resources res, Configuration config) {
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    /**
     * Drops any deferred keyboard action so a later postPendingAction runs nothing.
     */
    public static void clearPendingAction() {
        pendingAction = null;
    }

    public static void showKeyboard(View view) {
        showKeyboard(view.getContext(), view);
    }

    /**
     * Disables the vertical scroll bar on the first view, searched depth-first, that has one
     * enabled and returns it; children of that view are not searched, and null means none was
     * found.
     */
    public static View hideVerticalScrollBars(View view) {
        if (view.isVerticalScrollBarEnabled()) {
            view.setVerticalScrollBarEnabled(false);
            return view;

        } else {
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0, n = vg.getChildCount(); i < n; i++) {
                    View child = hideVerticalScrollBars(vg.getChildAt(i));
                    if (child != null)
                        return child;
                }
            }

            return null;
        }
    }

    /**
     * Lines the current text would take at the given total width. The view must already be laid
     * out, since its layout supplies text, alignment and spacing.
     */
    private static int countLines(TextView view, int widthRequirement) {
        Layout textLayout = view.getLayout();
        TextPaint textPaint = view.getPaint();
        // Horizontal padding is the measured width minus the layout width, subtracted so
        // widthRequirement means the view's full width.
        int paddingPx = view.getMeasuredWidth() - textLayout.getWidth();
        DynamicLayoutBuilder lb = DynamicLayoutBuilder.obtain(
                textLayout.getText(), textPaint, widthRequirement - paddingPx);
        lb.alignment = textLayout.getAlignment();
        Layout testLayout = lb.setLineSpacing(textLayout.getSpacingAdd(),
                                              textLayout.getSpacingMultiplier())
                              .setIncludePad(true)
                              .build();
        return testLayout.getLineCount();
    }

    /**
     * The action is read when the posted task runs, not when it is posted, so a clear in between
     * cancels it; pendingAction is not cleared after running.
     */
    public static void postPendingAction() {
        UiThreads.post(new Runnable() {
            @Override
            public void run() {
                if (pendingAction != null)
                    pendingAction.run();
            }
        });
    }

    public static void hideKeyboard(Activity activity) {
        hideKeyboard(activity.getWindow().getDecorView());
    }

    /**
     * A null target is ignored. Without window focus in a BrowserActivity the request is stored
     * for postPendingAction to retry; otherwise the view takes focus and the soft input is shown.
     */
    public static void showKeyboard(final Context context, final View target) {
        if (target != null) {
            // Cancels any older deferred keyboard request before this one is tried.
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
    }

    public static void hideKeyboard(Window window) {
        hideKeyboard(window.getDecorView());
    }

    /**
     * Only clears focus when the window has a focused view.
     */
    public static void clearFocus(Window window) {
        View currentFocus = window.getCurrentFocus();
        if (currentFocus != null)
            currentFocus.clearFocus();
    }

    /**
     * Styles a PagerTabStrip with the theme's dark primary indicator, view text color and normal
     * font size, and registers with ThemeColors an action that applies the dark primary color to
     * the indicator.
     */
    public static void setupStyledView(PagerTabStrip view) {
        Resources res = view.getResources();
        view.setDrawFullUnderline(false);
        view.setTabIndicatorColor(ThemeColors.getPrimaryDarkColor());
        ThemeColors.tagView(view, new WeakViewAction(view) {
            @Override
            public void applyToView(View view) {
                ((PagerTabStrip) view).setTabIndicatorColor(ThemeColors.getPrimaryDarkColor());
            }
        });
        // The titles beside the current one are drawn at this share of the text alpha.
        view.setNonPrimaryAlpha(res.getInteger(R.integer.secondary_text_size) / 100.0F);
        // A secondary_text_size of 70 would give 0.7 alpha.
        view.setTextColor(ColorCompat.getColor(view.getContext(), R.color.view_text));
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, res.getDimensionPixelSize(R.dimen.font_size_normal));
    }

    /**
     * Same deferral as showKeyboard; otherwise hides the soft input for the view's window.
     */
    public static void hideKeyboard(final View view) {
        pendingAction = null;
        if (!deferIfNoFocus(view, new Runnable() {
            @Override
            public void run() {
                hideKeyboard(view);
            }
        })) {
            // A view not attached to a window has no token, so nothing is hidden.
            IBinder token = view.getWindowToken();
            if (token != null) {
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(token, 0);
            }
        }
    }

    /**
     * Sets all four margins, requesting layout only when one differs; views without margin params
     * are left as they are.
     */
    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            if (mlp.leftMargin != left ||
                mlp.topMargin != top  ||
                mlp.rightMargin != right ||
                mlp.bottomMargin != bottom)
            {
                mlp.setMargins(left, top, right, bottom);
                view.setLayoutParams(mlp);
            }
        }
    }

    /**
     * Collects matching views in pre-order; selector itself is included when it matches.
     */
    public static <V extends View> List<V> findAllViews(View selector, Class<V> viewType) {
        final List<V> result = new ArrayList();
        forEachView(selector, viewType, new ViewVisitor<V>() {
            @Override
            public void accept(V view) {
                result.add(view);
            }
        });
        return result;
    }

    /**
     * Setting the same empty view again makes the AdapterView re-check whether its adapter is
     * empty and update which view is shown.
     */
    public static void refreshEmptyView(AdapterView<?> adapterView) {
        View emptyView = adapterView.getEmptyView();
        if (emptyView != null) {
            adapterView.setEmptyView(null);
            adapterView.setEmptyView(emptyView);
        }
    }

    /**
     * Measures the toast on first use, then returns its cached vertical offset.
     */
    public static int getToastYOffset(Context context) {
        measureToast(context);
        return toastOffset.y;
    }

    /**
     * Builds a toast that is never shown, once per process, and records its offsets and text
     * style.
     */
    @SuppressLint("ShowToast")
    private static void measureToast(Context context) {
        // A non-null toastOffset means probing is done, so later calls return at once.
        if (toastOffset == null) {
            final Toast toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
            Point offset = new Point();
            offset.x = toast.getXOffset();
            offset.y = toast.getYOffset();
            toastOffset = offset;
            // Default text size from a dimension, replaced when the toast's view contains a
            // TextView; with no view the typeface stays null.
            toastTextSize = context.getResources().getDimensionPixelSize(R.dimen.toast_text_size);
            View view = toast.getView();
            if (view != null) {
                forEachView(view, TextView.class, new ViewVisitor<TextView>() {
                    // Flag so only the first TextView found in pre-order sets size and typeface.
                    private AtomicBoolean loaded = new AtomicBoolean();
                    @Override
                    public void accept(TextView view) {
                        if (!loaded.get()) {
                            loaded.set(true);
                            toastTextSize = view.getTextSize();
                            toastTypeface = view.getTypeface();
                        }
                    }
                });
            }
        }
    }

    /**
     * Applies the probed toast text size in pixels, and the typeface when one was found.
     */
    public static void applyToastTextStyle(TextView view) {
        Context context = view.getContext();
        measureToast(context);
        float textSize = toastTextSize;
        measureToast(context);
        Typeface typeface = toastTypeface;

        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        if (typeface != null)
            view.setTypeface(typeface);
    }

    /**
     * Defers only when the view lacks window focus and its context is a BrowserActivity; returning
     * true tells the caller to skip its work.
     */
    private static boolean deferIfNoFocus(View view, Runnable action) {
        if (!view.hasWindowFocus() && view.getContext() instanceof BrowserActivity) {
            pendingAction = action;
            return true;
        } else
            return false;
    }

    /**
     * True only when the view and every View ancestor are VISIBLE; INVISIBLE or GONE anywhere on
     * the chain gives false.
     */
    public static boolean isVisibleToRoot(View view) {
        while (view.getVisibility() == View.VISIBLE) {
            if (!(view.getParent() instanceof View))
                return true;
            view = (View) view.getParent();
        }
        return false;
    }

    /**
     * The value of a field declared by the object's class or a superclass, or null when there is
     * no such field or it cannot be read.
     */
    private static Object getDeclaredField(Object object, String name) {
        // Starts at the runtime class and climbs, so a field declared in a subclass hides one of
        // the same name higher up.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Sets a field declared by the object's class or a superclass; does nothing when there is no
     * such field.
     */
    private static void setDeclaredField(Object object, String name, Object value) {
        // Int fields accept a boxed Integer here, which reflection unboxes.
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                field.set(object, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                return;
            }
        }
    }

    // Helpers of the audience network ad views.

    public static final android.util.DisplayMetrics displayMetrics = android.content.res.Resources.getSystem().getDisplayMetrics();
    /**
     * Taken from the system resources, not from an activity, so it reflects the device display
     * only.
     */
    public static final float density = displayMetrics.density;

    /**
     * Size is in sp, so it follows the user's font scale.
     */
    public static void styleText(TextView view, boolean bold, int sizeSp) {
        view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public static void setTextStyle(TextView view, boolean bold, int sizeSp) {
        styleText(view, bold, sizeSp);
    }

    /**
     * Uses the platform id generator directly.
     */
    public static void assignViewId(View view) {
        view.setId(View.generateViewId());
    }

    /** Gives a new ad view an id, so RelativeLayout rules can refer to it. */
    public static void prepareView(View view) {
        assignViewId(view);
    }

    public static void resetLayout(View view) {
        view.requestLayout();
    }

    /** Takes a view out of its parent so it can be shown elsewhere. */
    public static void prepare(View view) {
        removeFromParent(view);
    }

    /**
     * Null-safe; does nothing when the view has no ViewGroup parent.
     */
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public static void detachFromParent(View view) {
        removeFromParent(view);
    }

    /**
     * Stops any running animation and drops focus.
     */
    public static void clearViewState(View view) {
        view.clearAnimation();
        view.clearFocus();
    }

    public static void setBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void applyBackgroundColor(View view, int color) {
        view.setBackgroundColor(color);
    }

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Lets children draw outside the group's bounds and padding; other views are left as they are.
     */
    public static void setNoClip(View view) {
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).setClipChildren(false);
            ((ViewGroup) view).setClipToPadding(false);
        }
    }

    /**
     * Animates the next layout change under root with the default transition.
     */
    public static void beginDefaultTransition(ViewGroup root) {
        android.transition.TransitionManager.beginDelayedTransition(root);
    }

    public static void beginTransition(ViewGroup root, android.transition.Transition transition) {
        android.transition.TransitionManager.beginDelayedTransition(root, transition);
    }

    /**
     * Ends running transitions under root.
     */
    public static void cancelTransitions(ViewGroup root) {
        android.transition.TransitionManager.endTransitions(root);
    }

    /** Grows the touch area of child to at least minHeight, plus padding above and below. */
    public static void setTouchPadding(final View parent, final View child, final int padding, final int minHeight) {
        // Posted so the child's hit rect reflects a finished layout.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                child.getHitRect(rect);
                // A 20px child with minHeight 48 and padding 4 gets (28/2)+4 = 18px added above
                // and below and 4px at each side; the new delegate replaces any earlier one on
                // parent.
                int extra = Math.max(0, minHeight - rect.height()) / 2 + padding;
                rect.top -= extra;
                rect.bottom += extra;
                rect.left -= padding;
                rect.right += padding;
                parent.setTouchDelegate(new android.view.TouchDelegate(rect, child));
            }
        });
    }
}

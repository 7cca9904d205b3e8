/*
 * An inflater factory that takes over view creation for contexts whose Resources are the app's
 * own. For each such tag, the outer call stores the name, attributes and inflater, then inflates a
 * layout that is expected to call back into this factory with the LocalizerView class name. On
 * that nested call the factory builds the real view. It applies LocaleManager default strings for
 * text, hint and content description, and it applies the theme color policy. It then returns a
 * LocalizerView placeholder, and the outer call returns the real view through pendingView.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.opera.android.loc.LocalizerView;

public final class LocalizingLayoutFactory implements LayoutInflater.Factory {
    /**
     * These fields hand state from the outer call to the nested LocalizerView call. The nested
     * call reads them and then clears them.
     */
    private String pendingName;
    private AttributeSet pendingAttrs;
    private View pendingView; // maybe null
    private LayoutInflater pendingInflater;

    /**
     * These prefixes are tried in order for unqualified tag names such as "TextView".
     */
    private static final String[] viewPackagePrefixes = {
            "android.widget.", "android.view.", "android.webkit."
    };

    @Override
    public final View onCreateView(String name, Context context, AttributeSet attrs) {
        if (name.equals(LocalizerView.class.getName())) {
            // This is the nested call. It builds the real view for the tag saved by the outer
            // call.
            String name2 = pendingName;
            AttributeSet attrs2 = pendingAttrs;
            LayoutInflater inflater = pendingInflater;
            // The fields are cleared before the view is created, so a later call never sees stale
            // state.
            pendingName = null;
            pendingAttrs = null;
            pendingInflater = null;
            // A dot means the name is fully qualified, so no prefix is added. A
            // ClassNotFoundException leaves pendingView null.
            if (name2.contains(".")) {
                try {
                    pendingView = inflater.createView(name2, null, attrs2);
                } catch (ClassNotFoundException ignored) {}
            } else {
                // For example, "Button" tries android.widget.Button first. The loop stops at the
                // first prefix that yields a view.
                for (String prefix : viewPackagePrefixes) {
                    try {
                        pendingView = inflater.createView(name2, prefix, attrs2);
                        if (pendingView != null) {
                            break;
                        }
                    } catch (ClassNotFoundException ignored) {
                    }
                }
            }
            if (pendingView instanceof TextView) {
                TextView textView = (TextView) pendingView;
                // Each id is 0 when the attribute is absent or is not a resource reference.
                int text = readAttrResourceId(android.R.attr.text, context, attrs2);
                int hint = readAttrResourceId(android.R.attr.hint, context, attrs2);
                String hintString = LocaleManager.getDefaultString(hint);
                // When LocaleManager returns null, the view keeps the hint or text that was
                // already set from its attributes.
                if (hintString != null) {
                    textView.setHint(hintString);
                }
                String textString = LocaleManager.getDefaultString(text);
                if (textString != null) {
                    textView.setText(textString);
                }
                applyContentDescription(context, textView, attrs2);
                SmartSelectionCallback.attach(textView);
            } else {
                applyContentDescription(context, pendingView, attrs2);
            }
            // This reads the theme_color_policy attribute. The value is 0 when the attribute is
            // absent, which reaches the default case and changes nothing.
            TypedArray theme = context.obtainStyledAttributes(attrs2, new int[] {
                    R.attr.theme_color_policy
            });
            int themePolicy = theme.getInteger(0, 0);
            theme.recycle();
            switch (themePolicy) {
                case 1:
                    pendingView.setBackground(new ColorDrawable(ThemeColors.getPrimaryDarkColor()));
                    // The same background step is attached to the view through tagView, so the
                    // tagged action matches the color applied here.
                    ThemeColors.tagView(pendingView, new WeakViewAction(pendingView) {
                        @Override
                        public final void applyToView(View view) {
                            view.setBackground(new ColorDrawable(ThemeColors.getPrimaryDarkColor()));
                        }
                    });
                    break;
                case 2:
                    // Policy 2 casts the view to TextView, so it is only valid on text views.
                    ThemeColors.applyTextColor((TextView)pendingView);
                    ThemeColors.tagView(pendingView, new WeakViewAction(pendingView) {
                        @Override
                        public final void applyToView(View view) {
                            ThemeColors.applyTextColor((TextView)view);
                        }
                    });
                    break;
                case 3:
                    ThemeColors.tintView(pendingView);
                    ThemeColors.tagView(pendingView, new WeakViewAction(pendingView) {
                        @Override
                        public final void applyToView(View view) {
                            ThemeColors.tintView(view);
                        }
                    });
                    break;
                case 4:
                    // Policies 4 and 5 wrap the existing background in a light or dark ripple, and
                    // they attach no tagged action.
                    pendingView.setBackground(RippleUtils.applyRipple(pendingView.getBackground(), RippleTintMode.LIGHT));
                    break;
                case 5:
                    pendingView.setBackground(RippleUtils.applyRipple(pendingView.getBackground(), RippleTintMode.DARK));
                    break;
                default:
                    break;
            }
            // The placeholder satisfies the nested inflate, while the real view stays in
            // pendingView for the outer call.
            return new LocalizerView(context);
        } else if (context.getResources() == AppContext.getResources()) {
            // Remember the view and inflate a layout that triggers a LocalizerView callback
            pendingName = name;
            pendingAttrs = attrs;
            pendingInflater = LayoutInflater.from(context);
            // This must come after the assignments above, because the nested inflate reads them
            // through this factory before it returns.
            pendingInflater.inflate(R.layout.localizer_view, null);
            // This takes the view built by the nested call and clears the field. A null return
            // lets the inflater create the view itself.
            View view = pendingView;
            pendingView = null;
            return view;
        } else {
            // Contexts with other Resources are left to the inflater's own view creation.
            return null;
        }
    }

    /**
     * Reads one attribute as a resource id, or 0 when it is not set. The TypedArray is recycled
     * before the id is returned.
     */
    private static int readAttrResourceId(int attr, Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {attr});
        int result = a.getResourceId(0, 0);
        a.recycle();
        return result;
    }

    private static void applyContentDescription(Context context, View view, AttributeSet attrs) {
        // The content description is set only when LocaleManager supplies a default string for the
        // attribute's resource id.
        String contentDescription = LocaleManager.getDefaultString(
                readAttrResourceId(android.R.attr.contentDescription, context, attrs));
        if (contentDescription != null) {
            view.setContentDescription(contentDescription);
        }
    }

}

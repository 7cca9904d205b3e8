/*
 * Describes one toolbar action and binds it to an inflated view. bind finds the action_button
 * view. It shows that button with the click listener and icon, or hides it when there is no
 * listener. On the first bind that finds the extra_views container, it also inflates any extra
 * views and pads their text. The checked state is stored on the item and reapplied on each bind,
 * while applyClickable acts only on views already bound. createMenuItem builds the menu variant,
 * whose button click opens its popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageButton;

/**
 * ActionItem presents either a clickable button or a button with popup menu.
 */
public class ActionItem {
    /**
     * Two shared visitors mean applyClickable allocates no new setter per call.
     */
    private static final ClickableSetter CLICKABLE_ON = new ClickableSetter(true);
    private static final ClickableSetter CLICKABLE_OFF = new ClickableSetter(false);

    private final int iconId;
    protected final View.OnClickListener clickListener;

    /**
     * Used by subclasses: iconId stays 0, so bind keeps whatever drawable the layout already gives
     * the button.
     */
    ActionItem(View.OnClickListener clickListener) {
        this(0, clickListener);
    }

    private ActionItem(int iconId, View.OnClickListener listener) {
        this.iconId = iconId;
        clickListener = listener;
    }

    static ActionItem create(int iconId, View.OnClickListener clickListener) {
        return new ActionItem(iconId, clickListener);
    }

    static MenuActionItem createMenuItem(Context context, MenuCallback callback) {
        // The forwarder has to exist before the item, because the item's constructor takes it as
        // the click listener. The back reference is set afterwards to close the loop, so a click
        // reaches showMenu.
        final ClickForwarder clickListener = new ClickForwarder();
        final MenuActionItem item = new MenuActionItem(context, callback, clickListener);
        clickListener.item = item;
        return item;
    }

    public final ImageView getButton() {
        // Looked up in itemView on the first call and then cached; later calls return the cached
        // view without searching again.
        if (button == null) {
            button = (StylingImageButton) itemView.findViewById(R.id.action_button);
        }
        return button;
    }

    final void bind(View allActionsView, LayoutInflater inflater, Paint.FontMetrics metrics) {
        this.itemView = allActionsView;
        final ImageView button = this.getButton();

        // A null badge count leaves the button's badge untouched.
        if (this.badgeCount != null) {
            ((StylingImageButton) button).setBadgeCount(this.badgeCount);
        }

        // Without a listener the action is hidden with GONE, so it takes no layout space. The icon
        // is replaced only for a positive iconId.
        if (this.clickListener != null) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(this.clickListener);
            if (this.iconId > 0) {
                button.setImageDrawable(DrawableLoader.getDrawable(this.itemView.getContext(), this.iconId));
            }
        } else {
            button.setVisibility(View.GONE);
        }

        // Extra views and padding are handled only until a container is found. A layout without
        // extra_views is searched again on every bind.
        if (this.container == null) {
            this.container = (ViewGroup) this.itemView.findViewById(R.id.extra_views);
            if (this.container != null) {
                if (this.extraInflater != null) {
                    this.extraInflater.inflate(this.container, inflater, this.badgeCount);
                }

                if (metrics != null) {
                    // Target text height is the distance from ascent to baseline minus descent.
                    // For example, ascent -20 and descent 5 give 15, and a text view measuring
                    // ascent -16 and descent 4 gives 12, so it gets 3 pixels of top padding.
                    final int height = (int) (-metrics.ascent - metrics.descent);
                    // Pads text views so that their text height lines up with the given metrics
                    ViewUtils.forEachView(this.container, TextView.class, new ViewVisitor<TextView>() {
                        @Override
                        public final void accept(TextView textView) {
                            Paint.FontMetrics metrics = textView.getPaint().getFontMetrics();
                            int actualHeight = (int) (-metrics.ascent - metrics.descent);
                            float pad = height - actualHeight;


                            // Only taller targets add padding; the bottom padding is set to 0
                            // whenever padding is applied.
                            if (pad > 0.0F) {
                                textView.setPadding(textView.getPaddingLeft(), (int) pad,
                                        textView.getPaddingRight(), 0);
                            }

                        }
                    });
                }
            }
        }

        // Reapplies a state set before any button existed, when setChecked could only record it.
        setChecked(checked);
    }


    /**
     * Base items never have a menu. MenuActionItem overrides this to dismiss an open menu and
     * return true.
     */
    public boolean hasMenu() {
        return false;
    }

    View itemView;
    StylingImageButton button;
    ViewGroup container;
    ExtraViewInflater extraInflater;
    Integer badgeCount;
    private boolean checked;

    /**
     * Stores the state even while no button is bound, so that bind can push it later.
     */
    final void setChecked(boolean pressed) {
        this.checked = pressed;
        if (this.button != null) {
            this.button.setChecked2(pressed);
        }

    }

    /**
     * The value is not stored, so views bound later keep their own clickable setting.
     */
    final void applyClickable(boolean clickable) {
        ClickableSetter c = clickable ? CLICKABLE_ON : CLICKABLE_OFF;
        if (this.container != null) {
            ViewUtils.forEachView(this.container, c);
        }

        if (this.button != null) {
            ViewUtils.forEachView(this.button, c);
        }

    }
}

package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.DropDownCheckbox;
import com.opera.android.custom_views.StylingImageView;

/**
 * Menu popup whose items use their text resource id as view id, so the callback can address them
 * by that id.
 */
public final class ActionMenuBuilder extends BasePopupBuilder {
    public ActionMenuBuilder(Context context, MenuCallback menuCallback) {
        super(context, menuCallback);
        // When the popup opens, the callback gets a controller that reads and changes items by id.
        popup.openListener = new Dismissible() {
            @Override
            public void dismiss() {
                menuCallback.setController(new MenuItemController() {
                    @Override
                    public void dismiss() {
                        ActionMenuBuilder.this.popup.detach();
                    }

                    @Override
                    public boolean isChecked2(int id) {
                        // Only valid for ids added with addCheckboxItem; other views fail the
                        // cast.
                        return ((DropDownCheckbox) ActionMenuBuilder.this.findItemView(id)).isChecked();
                    }

                    @Override
                    public void setChecked3(int id, boolean checked) {
                        ((DropDownCheckbox) ActionMenuBuilder.this.findItemView(id)).setChecked(checked);
                    }

                    @Override
                    public void setEnabled3(int id, boolean enabled) {
                        ActionMenuBuilder.this.findItemView(id).setEnabled(enabled);
                    }

                    @Override
                    public void setVisible(int id, boolean visible) {
                        // Maps to View.VISIBLE (0) and View.GONE (8).
                        ActionMenuBuilder.this.findItemView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
                    }
                });
            }
        };
        popup.setClickFilter(new ClickFilter() {
            @Override
            public boolean accept(View view) {
                // The callback's result decides whether the click is accepted.
                return menuCallback.onItemClick(view.getId());
            }
        });
    }

    public ActionMenuBuilder(Context context, MenuCallback menuCallback, View anchor) {
        this(context, menuCallback, anchor, Gravity.TOP | Gravity.END);
    }

    public ActionMenuBuilder(Context context, MenuCallback menuCallback, View anchor, int gravity) {
        this(context, menuCallback);
        setAnchor(anchor, gravity);
    }

    private void setItemId(View item, int id) {
        item.setId(id);
        addContentView(item);
    }

    public final ActionMenuBuilder addItem(int textRes, int iconRes) {
        View view = inflater.inflate(R.layout.icon_button, popup.getButtonContainer(), false);
        ((TextView) view.findViewById(R.id.label)).setText(textRes);
        ((StylingImageView) view.findViewById(R.id.icon)).setImageDrawable(DrawableLoader.getDrawable(view.getContext(), iconRes));
        // The text resource id becomes the item id, so two items with the same text share an id.
        setItemId(view, textRes);
        return this;
    }

    public final ActionMenuBuilder addCheckboxItem(int titleId) {
        View view = inflater.inflate(R.layout.drop_down_menu_checkbox_item, popup.getButtonContainer(), false);
        DropDownCheckbox checkbox = (DropDownCheckbox) view.findViewById(R.id.checkbox);
        // Checkbox items start checked.
        checkbox.setChecked(true);
        checkbox.setText(titleId);
        setItemId(view, titleId);
        return this;
    }

    public final ActionMenuBuilder addCustomItem(int viewId) {
        View view = inflater.inflate(R.layout.custom_drop_down_menu_item, popup.getButtonContainer(), false);
        view.setId(viewId);
        // Added straight to the container, bypassing addContentView.
        popup.getButtonContainer().addView(view);
        return this;
    }

    public final ActionMenuBuilder addTextItem(int textRes) {
        View view = inflater.inflate(R.layout.drop_down_menu_item, popup.getButtonContainer(), false);
        ((TextView) view.findViewById(R.id.label)).setText(textRes);
        setItemId(view, textRes);
        return this;
    }

    protected final View findItemView(int id) {
        return popup.getButtonContainer().findViewById(id);
    }
}

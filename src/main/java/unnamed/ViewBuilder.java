/*
 * Holds a layout id and an optional ActionBarItem set by setAction. inflate inflates the
 * theme-mapped layout and, if an action is set, binds it to the new view. getView and createMenu
 * call through the action item, so they throw NullPointerException unless setAction was called
 * first.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class ViewBuilder {
    private final int layoutId;
    public ActionBarItem builder;
    View view;

    private ViewBuilder(int layoutId) {
        this.layoutId = layoutId;
    }

    public static ViewBuilder of(int layoutId) {
        return new ViewBuilder(layoutId);
    }

    public final View getView() {
        return this.builder.getItemView(R.id.file_list_toolbar_action);
    }

    public final View inflate(LayoutInflater layoutInflater, ViewGroup parent) {
        // With attachToRoot false, parent supplies only layout params, and the caller adds the
        // view.
        this.view = layoutInflater.inflate(ResourceIdMapper.mapLayoutForTheme(this.layoutId), parent, false);
        if (this.builder != null) {
            this.builder.bindViews(this.view, layoutInflater);
        }

        return this.view;
    }

    public final ViewBuilder setAction(int iconId, View.OnClickListener listener) {
        this.builder = ActionBarItem.create(iconId, listener);
        return this;
    }

    public final ActionMenuBuilder createMenu(Context context, MenuCallback callback) {
        return this.builder.attachAction(context, callback);
    }


}

/*
 * Turns a list of toolbar actions into icon items for a header row and sends clicks on them back
 * to the owning file list fragment. Each item gets this object as its click listener, so every
 * click ends in fragment.onActionSelected with the clicked view's getId().
 */
package unnamed;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

final class ActionItemsProvider implements View.OnClickListener, FeatureProvider {

    final FileListFragment fragment;

    private final List<ToolbarAction> actions;

    public ActionItemsProvider(FileListFragment fragment, List actions) {
        this.fragment = fragment;
        this.actions = actions;
    }

    @Override
    public final List<ItemView> createItems(Context context, ItemFactory factory) {
        List<ItemView> list = new ArrayList<ItemView>(actions.size());
        for (ToolbarAction action : actions) {
            ItemView view = factory.createIconItem(DrawableLoader.load(context, action.iconRes), this, action.labelRes);
            list.add(view);
        }
        return list;
    }

    @Override
    public final void onClick(View v) {
        fragment.onActionSelected(v.getId());
    }

}

package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * A toolbar item with no icon of its own: the overflow button that opens the rest of the actions.
 */
final class ButtonItem extends IconButtonItem {
    ButtonItem(View.OnClickListener listener) {
        super(null, listener, -1);
    }

    @Override
    protected View buildView(ViewGroup root, LayoutInflater inflater) {
        View view = super.buildView(root, inflater);
        ((ImageView) view).setImageResource(android.R.drawable.ic_menu_more);
        return view;
    }
}

package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Item factory creates items whose views are built later, on inflation.
 */
public interface ItemFactory {

    /**
     * id of -1 leaves the view id unset.
     */
    ItemView createIconItem(Drawable icon, View.OnClickListener listener, int id);

    ItemView createButtonItem(View.OnClickListener listener);
}

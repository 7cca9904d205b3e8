/*
 * ItemFactory that returns an IconButtonItem for icon items and a ButtonItem for plain buttons;
 * their views are built later, when ItemView.inflate runs.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Default factory creating icon button and button items.
 */
public final class DefaultItemFactory implements ItemFactory {

    @Override
    public ItemView createIconItem(Drawable icon, View.OnClickListener listener, int id) {
        return new IconButtonItem(icon, listener, id);
    }

    @Override
    public ItemView createButtonItem(View.OnClickListener listener) {
        return new ButtonItem(listener);
    }
}

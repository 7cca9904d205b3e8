package unnamed;

import android.content.Context;

/**
 * Shows and dismisses a menu.
 */
public interface MenuPresenter {

    /**
     * Shows the menu in the given context.
     */
    void show(Context context);

    /**
     * Dismisses a menu.
     */
    void dismiss();
}

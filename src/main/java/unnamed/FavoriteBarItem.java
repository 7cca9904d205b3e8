package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An entry of the favorites bar (home-screen widget and notification bar): a title and address,
 * an icon to load, and the action that a tap on it starts.
 */
public abstract class FavoriteBarItem {
    public final String title;
    public final String url;
    public final String iconUrl;
    /** Hands a loaded icon from the UI thread to the loader waiting for it; cleared once taken. */
    public Bitmap icon;

    protected FavoriteBarItem(String title, String url, String iconUrl) {
        this.title = title;
        this.url = url;
        this.iconUrl = iconUrl;
    }

    /** The action that a tap on the entry starts, tagged with where the tap came from. */
    public abstract FavoriteBarAction createAction(IntentOrigin origin);

    /** Hands the entry's icon, iconSize pixels square, or null, to the callback. */
    public abstract void loadIcon(Context context, int iconSize, ValueConsumer<Bitmap> iconCallback);
}

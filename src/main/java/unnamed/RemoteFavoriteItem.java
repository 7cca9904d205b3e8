/*
 * Favorite tied to an OpenType source, which its click action carries. Its icon is reported as
 * null at once when there is no icon URL. Otherwise it is loaded asynchronously through
 * ImageLoaderManager.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * Favorite item with an associated OpenType source.
 *
 * @see OpenType
 */
public final class RemoteFavoriteItem extends FavoriteBarItem {
    /**
     * Package-private and not set here; it stays null until assigned.
     */
    OpenType source;

    @Override
    public final FavoriteBarAction createAction(IntentOrigin origin) {
        return new FavoriteBarAdAction(source, url, origin);
    }

    @Override
    public final void loadIcon(Context context, int iconSize, ValueConsumer<Bitmap> iconCallback) {
        if (TextUtils.isEmpty(iconUrl)) {
            iconCallback.accept(null);
        } else {
            ImageLoaderManager.load(AppContext.getContext(), iconUrl, iconSize, iconSize, 3096,
                    new RemoteIconCallback(this, iconCallback));
        }
    }

    /** Construct default <code>RemoteFavoriteItem</code>. */
    protected RemoteFavoriteItem() {
        // Title, url and iconUrl all start null.
        super(null, null, null);
    }
}

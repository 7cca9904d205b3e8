/*
 * Favorite item whose icon is decoded from a bundled asset instead of loaded from elsewhere; the
 * constructor passes -1 as the first superclass argument, then the title, url and icon name.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public final class AssetBitmapRequest extends LocalFavoriteItem {
    public AssetBitmapRequest(final String url, final String title, final String iconName) {
        super(-1L, title, url, iconName);
    }

    /**
     * Opens app_widget_favorites/ plus iconUrl and decodes it at n by n. The stream is always
     * closed and the callback runs once: with null on IOException, and with null before rethrowing
     * any other Throwable.
     */
    @Override
    public final void loadIcon(final Context context, final int n, final ValueConsumer<Bitmap> callback) {
        InputStream open = null;
        Bitmap decodeStream;
        try {
            open = context.getAssets().open("app_widget_favorites/" + this.iconUrl);
            decodeStream = BitmapUtils.decodeStream(open, n, n);
        }
        catch (IOException ex) {
            IoUtils.closeQuietly((Closeable) open);
            callback.accept(null);
            return;
        }
        catch (Throwable t) {
            IoUtils.closeQuietly((Closeable) open);
            callback.accept(null);
            throw t;
        }
        IoUtils.closeQuietly((Closeable) open);
        callback.accept(decodeStream);
    }
}

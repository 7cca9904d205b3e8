/*
 * Favorite backed by a bookmark; its click action carries the bookmark id. loadIcon follows one of
 * three paths, chosen by iconUrl, which it treats as a file path.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;

import java.io.File;

/**
 * Favorite item backed by a bookmark.
 *
 * @see LocalIconCallback
 */
public class LocalFavoriteItem extends FavoriteBarItem {
    public final long id;

    public LocalFavoriteItem(long id, String title, String url, String iconUrl) {
        super(title, url, iconUrl);
        this.id = id;
    }

    @Override
    public final FavoriteBarAction createAction(IntentOrigin origin) {
        return new FavoriteBookmarkAction(id, url, origin);
    }

    @Override
    public void loadIcon(Context context, int iconSize, ValueConsumer<Bitmap> iconCallback) {
        String iconUrl = this.iconUrl;

        // No icon path: the callback gets null at once.
        if (TextUtils.isEmpty(iconUrl)) {
            iconCallback.accept(null);
        } else {
            File iconFile = new File(iconUrl);
            // an existing but empty icon file means a letter avatar is drawn instead
            final boolean localFile = iconFile.exists() && (iconFile.length() == 0);
            // Zero-length marker file: a square letter avatar is drawn into a new ARGB_8888 bitmap
            // and delivered at once.
            if (localFile) {
                String pageUrl = url;
                Bitmap bitmap;
                // May return null; then no avatar is drawn and the callback receives null.
                bitmap = BitmapUtils.createBitmapSafely(iconSize, iconSize, Bitmap.Config.ARGB_8888);
                if (bitmap != null) {
                    SiteIconSpec siteIconSpec = new SiteIconSpec(context, pageUrl);
                    DomainParts domainParts = DomainParts.parse(context, pageUrl);
                    LetterAvatar avatar = new LetterAvatar(context, iconSize, iconSize, 0.0F, siteIconSpec.secondaryIndex, domainParts);
                    Canvas canvas = new Canvas(bitmap);
                    avatar.draw(canvas);
                }
                iconCallback.accept(bitmap);
            } else {
                // Any other path is loaded asynchronously; LocalIconCallback hands the bitmap to
                // iconCallback when it is ready.
                ImageLoaderManager.load(AppContext.getContext(), iconUrl, iconSize, iconSize, 40, new LocalIconCallback(this, iconCallback));
            }
        }
    }
}

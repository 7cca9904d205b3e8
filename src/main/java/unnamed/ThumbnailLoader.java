/*
 * Loads a square bitmap of a fixed size for one favorite shown in a FavoriteFolderView. It fetches
 * the image asynchronously from the file path stored in the favorite's description, and falls back
 * to a letter avatar or a scaled broken-page bitmap. The bitmap and textDrawable fields are left
 * for the view to read, and every change invalidates that view. The constructor registers as the
 * favorite's listener, so release must be called to unregister and cancel any pending request.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.File;

final class ThumbnailLoader extends SimpleCallback implements FavoriteChangeListener {
    final FavoriteFolderView view;
    public final FavoriteNode favorite;
    private final int size;
    /**
     * URL the current letter avatar was built for; used so the avatar is rebuilt only when the URL
     * changes.
     */
    private String loadedPath;
    /**
     * Size of the last requested load; since size is final, only the first unforced call actually
     * loads.
     */
    private int loadedSize;
    Bitmap bitmap;
    LetterAvatar textDrawable;

    private ImageRequestTag pendingRequest;

    public ThumbnailLoader(FavoriteFolderView view, FavoriteNode favorite, int size) {
        this.view = view;
        this.favorite = favorite;
        this.size = size;
        favorite.addListener(this);
    }

    private void updateTextDrawable() {
        String url = favorite.getUrl();
        // Rebuilding only on a new URL avoids recreating the avatar for repeated fallbacks; when
        // rebuilt, any bitmap is dropped so the avatar is what remains to show.
        if (!TextUtils.equals(loadedPath, url)) {
            SiteIconSpec spec = new SiteIconSpec(view.getContext(), url);
            loadedPath = url;
            textDrawable = new LetterAvatar(view.getContext(), size, size, 0, spec.secondaryIndex,
                    DomainParts.parse(view.getContext(), url));
            releaseBitmap();
            view.invalidate();
        }
    }

    private void loadDefaultBitmap() {
        releaseBitmap();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // The resource is decoded at its stored size in the 16-bit RGB_565 format and then scaled
        // to size by size with filtering.
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        Resources res = view.getContext().getResources();
        TabModel.getInstance();
        Bitmap original = BitmapFactory.decodeResource(res, R.drawable.thumb_broken_page, opts);
        if (original != null) {
            bitmap = Bitmap.createScaledBitmap(original, size, size, true);
            // createScaledBitmap may hand back the same object when no scaling is needed, so the
            // original is only recycled when it is a different bitmap.
            if (bitmap != original) original.recycle();
        }
        view.invalidate();
    }

    private void releaseBitmap() {
        // Cancelling the pending request keeps a late callback from replacing a bitmap chosen
        // after it.
        if (pendingRequest != null) {
            ImageLoaderManager.cancel(pendingRequest);
            pendingRequest = null;
        }
        bitmap = null;
    }

    public final void release() {
        favorite.removeListener(this);
        releaseBitmap();
        // Clearing the cached URL makes a later avatar request build a new one.
        loadedPath = null;
        textDrawable = null;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap, boolean isCancelled) {
        pendingRequest = null;
        this.bitmap = bitmap;
        // A failed load falls back to the avatar for pinned favorites and to the broken-page
        // bitmap otherwise.
        if (this.bitmap == null) {
            if (favorite.isPinned()) {
                updateTextDrawable();
            } else {
                loadDefaultBitmap();
            }
        }
        view.invalidate();
    }

    @Override
    public final void onFavoriteChanged(FavoriteNode favorite, int event) {
        if (event == FavoriteEvents.IMAGE_CHANGED || event == FavoriteEvents.CONTENT_CHANGED) {
            loadThumbnail(true);
        }
    }

    public final void loadThumbnail(boolean force) {
        String path = favorite.getDescription();
        // With no stored path, pinned favorites get the letter avatar and others the broken-page
        // bitmap.
        if (TextUtils.isEmpty(path)) {
            if (favorite.isPinned()) {
                updateTextDrawable();
            } else {
                loadDefaultBitmap();
            }
            return;
        }
        File file = new File(path);
        // An existing but empty file means there is no image to decode, so the avatar is used
        // instead.
        if (file.exists() && file.length() == 0) {
            updateTextDrawable();
        } else if (force || loadedSize != size) {
            loadedSize = size;
            releaseBitmap();
            int options = 56;
            pendingRequest = ImageLoaderManager.load(AppContext.getContext(), path, size, size, options, this);
        }
    }
}

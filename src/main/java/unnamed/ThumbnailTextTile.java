/*
 * Favorite tile that draws only a letter avatar built from the favorite's URL, with the title as
 * its label. setFavorite moves the change listener from the old favorite to the new one, clears
 * the cached avatar, and then builds content and label. Title changes update the label; image
 * changes rerun loadContent, which rebuilds the avatar only when the URL differs from the cached
 * one.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;

public final class ThumbnailTextTile extends FavoriteTile implements FavoriteChangeListener {
    private FavoriteNode favorite;
    private String loadedPath;
    private LetterAvatar textDrawable;

    public ThumbnailTextTile(Context context) {
        super(context);
    }

    @Override
    protected final void drawContent(Canvas canvas, Rect r) {
        if (textDrawable != null) {
            // The avatar is drawn at the bounds' top-left corner; the border below is drawn even
            // when there is no avatar.
            int save = canvas.save();
            canvas.translate(r.left, r.top);
            textDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }

        BitmapUtils2.drawBorder(r.left, r.top, r.right, r.bottom, 1, 1, 1, 1, canvas, 0x33000000);
    }

    public final void setFavorite(FavoriteNode favorite) {
        if (this.favorite != favorite) {
            if (this.favorite != null) {
                this.favorite.removeListener(this);
            }
            this.favorite = favorite;
            if (this.favorite != null) {
                this.favorite.addListener(this);
            }
            // Clearing the cached URL forces loadContent to build a new avatar for the new
            // favorite.
            this.loadedPath = null;
            this.textDrawable = null;

            if (this.favorite != null) {
                loadContent(true);
                updateLabel();
            }
            invalidate();
        }
    }

    @Override
    public final void onFavoriteChanged(FavoriteNode favorite, int event) {
        if (event == FavoriteEvents.TITLE_CHANGED) {
            updateLabel();
        }
        else if (event == FavoriteEvents.IMAGE_CHANGED) {
            loadContent(true);
        }
    }

    @Override
    protected final void loadContent(boolean resetPosition) {
        String url = favorite.getUrl();
        // The avatar is rebuilt only when the URL changed since the last build, so repeated
        // layouts reuse it.
        if (!TextUtils.equals(loadedPath, url)) {
            SiteIconSpec spec = new SiteIconSpec(getContext(), url);
            loadedPath = url;
            textDrawable = new LetterAvatar(getContext(), size, size, 0, spec.secondaryIndex,
                    DomainParts.parse(getContext(), url));
            invalidate();
        }
    }

    @Override
    protected final void updateSelection(boolean selected, boolean animated) {
        // Do nothing.
    }

    @Override
    protected final void updateLabel() {
        // An empty title falls back to the host of the favorite's URL.
        setText(TextUtils.isEmpty(favorite.getTitle()) ? UrlUtils.getHost(favorite.getUrl()) : favorite.getTitle());
    }
}

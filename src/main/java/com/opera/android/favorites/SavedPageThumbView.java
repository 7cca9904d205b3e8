/*
 * Shows a saved page's thumbnail. It loads the image file at the page's path asynchronously at the
 * view's size, draws a letter avatar when that file exists but is empty, and uses a bundled
 * placeholder when the path is empty or the load returns nothing. setFavorite clears state and
 * starts loading; onLayout sets the draw bounds and retries, because loading needs a nonzero size.
 * onDraw draws the bitmap in preference to the avatar and always adds a border. thumbnail and
 * loadTask are package-visible so SavedPageThumbView$1 can set them.
 */
package com.opera.android.favorites;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.opera.android.R;
import java.io.File;

import unnamed.AppContext;
import unnamed.BitmapUtils2;
import unnamed.DomainParts;
import unnamed.ImageLoaderManager;
import unnamed.ImageRequestTag;
import unnamed.LetterAvatar;
import unnamed.LocalSavedPage;
import unnamed.SiteIconSpec;
import unnamed.TabModel;

public class SavedPageThumbView extends View {
    private LocalSavedPage favorite;
    private LetterAvatar thumbDrawable;
    /**
     * URL of the current avatar, so the avatar is rebuilt only when the URL changes.
     */
    private String loadedPath;
    ImageRequestTag loadTask;
    Bitmap thumbnail;
    /**
     * Width of the last load; a different width triggers a reload. setFavorite resets it to 0.
     */
    private int lastWidth;
    private final Rect bounds;

    public SavedPageThumbView(Context context) {
        super(context);
        this.bounds = new Rect();
    }

    public SavedPageThumbView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.bounds = new Rect();
    }

    public SavedPageThumbView(Context context, AttributeSet attrs, int n) {
        super(context, attrs, n);
        this.bounds = new Rect();
    }

    /**
     * Cancels any pending load and drops the bitmap; thumbDrawable is left as it is.
     */
    private void reset() {
        if(this.loadTask != null) {
            ImageLoaderManager.cancel(this.loadTask);
            this.loadTask = null;
        }

        this.thumbnail = null;
    }

    private void loadThumbnail(boolean forceReload) {
        if(this.getWidth() > 0 && this.getHeight() > 0 && this.favorite != null) {
            String path = this.favorite.getPath();
            if(!TextUtils.isEmpty(path)) {
                File thumb = new File(path);
                // A missing file still takes the load branch; only an existing empty file selects
                // the avatar.
                if(!thumb.exists() || thumb.length() != 0) {
                    // Without force, a layout pass at the same width starts no new load, so a
                    // finished bitmap is kept.
                    if(forceReload || this.lastWidth != this.getWidth()) {
                        this.lastWidth = this.getWidth();
                        this.reset();
                        this.loadTask = ImageLoaderManager.load(AppContext.get(), path, this.getWidth(), this.getHeight(), 40, new SavedPageThumbView$1(this));
                    }
                } else {
                    // An empty file means there is no snapshot; draw a letter avatar for the page instead.
                    String url = this.favorite.getUrl();
                    // Same URL as the current avatar: nothing is rebuilt.
                    if(!TextUtils.equals(this.loadedPath, url)) {
                        SiteIconSpec siteIconSpec = new SiteIconSpec(this.getContext(), url);
                        this.loadedPath = url;
                        this.thumbDrawable = new LetterAvatar(this.getContext(), this.getWidth(), this.getHeight(), 0f, siteIconSpec.secondaryIndex, DomainParts.parse(this.getContext(), url));
                        // Clearing the bitmap afterwards lets onDraw fall through to the new
                        // avatar.
                        this.reset();
                        this.invalidate();
                    }
                }
            } else {
                this.showPlaceholder();
            }
        }
    }

    final void showPlaceholder() {
        // Cancelling first keeps a late load result from replacing the placeholder; the resource
        // is decoded unscaled as RGB_565.
        this.reset();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inScaled = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        Resources resources = this.getResources();
        TabModel.getInstance();
        this.thumbnail = BitmapFactory.decodeResource(resources, R.drawable.saved_page_placeholder, options);
        this.invalidate();
    }

    public final void setFavorite(LocalSavedPage localSavedPage) {
        // The same page again is a no-op; otherwise lastWidth 0 and a forced load guarantee a
        // fresh request.
        if(this.favorite != localSavedPage) {
            this.favorite = localSavedPage;
            this.lastWidth = 0;
            this.reset();
            this.loadedPath = null;
            this.thumbDrawable = null;
            if(this.favorite != null) {
                this.loadThumbnail(true);
            }

            this.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = this.bounds;
        if(this.thumbnail != null) {
            // The bitmap is scaled into the full view bounds.
            canvas.drawBitmap(this.thumbnail, null, rect, null);
        } else if(this.thumbDrawable != null) {
            this.thumbDrawable.draw(canvas);
        }

        // Drawn last so the 1-pixel border sits over whichever image was drawn.
        BitmapUtils2.drawBorder(rect.left, rect.top, rect.right, rect.bottom, 1, 1, 1, 1, canvas, 855638016);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are in the view's own coordinates, starting at 0,0.
        this.bounds.set(0, 0, right - left, bottom - top);
        // A change in bounds forces a reload even when the width is unchanged.
        this.loadThumbnail(changed);
    }
}

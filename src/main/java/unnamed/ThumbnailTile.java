/*
 * Favorite tile that shows the favorite's thumbnail image, loaded asynchronously from the file
 * path stored in its description. An empty image file falls back to a letter avatar, and a missing
 * path or failed load falls back to a broken-page bitmap. Selection runs two animators: one grows
 * a background overlay, and one shrinks the thumbnail toward the top-left. FavoriteItem entries
 * can also show a search badge, whose drawable variant follows an observable from the ads service.
 * setFavorite resets all per-favorite state before loadContent picks a source, and drawContent
 * paints overlay, thumbnail and badge in that order.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;

public class ThumbnailTile extends FavoriteTile implements ValueAnimator.AnimatorUpdateListener, FavoriteChangeListener {
    /**
     * Offset in pixels that the shrunk thumbnail is moved by when fully selected.
     */
    private final float inset;
    private final int animationDuration;
    /**
     * Background drawn behind a selected thumbnail; created lazily on first selection and dropped
     * when the favorite changes.
     */
    private Drawable selectionOverlay;
    /**
     * Animates the overlay scale between 0 and 1.15.
     */
    private ValueAnimator scaleAnimator;
    /**
     * Animates the thumbnail phase: 1 is full size, 0 is shrunk for selection.
     */
    private ValueAnimator fadeAnimator;
    private FavoriteNode favorite;
    ImageRequestTag pendingRequest;
    /**
     * URL the current avatar was built for, so it is rebuilt only when the URL changes.
     */
    private String loadedPath;
    /**
     * Size of the last requested image load; 0 after a favorite change so the next load is not
     * skipped.
     */
    private int loadedSize;
    Bitmap thumbnail;
    private LetterAvatar textDrawable;
    private final int minBadgeSize;
    private Drawable badge;
    private int badgeWidth;
    private int badgeHeight;
    /**
     * Kept as one instance so removeObserver receives the same callback object that addObserver
     * got.
     */
    private final BooleanObserver animatorCallback = this::loadBadge;

    public ThumbnailTile(Context context) {
        this(context, AppContext.getResources().getDimensionPixelSize(R.dimen.tab_grid_view_width));
    }

    private ThumbnailTile(Context context, int size) {
        super(context, size);
        this.inset = getResources().getDimensionPixelOffset(R.dimen.tab_selected_inset);
        this.animationDuration = getResources().getInteger(R.integer.tab_selection_animation_duration);
        this.minBadgeSize = getResources().getDimensionPixelSize(R.dimen.search_bubble_min_size);
    }

    private void drawThumbnail(Canvas canvas, Rect r) {
        if (thumbnail != null) {
            // A loaded bitmap wins over the avatar; the frame is drawn in either case.
            canvas.drawBitmap(thumbnail, null, r, null);
        }
        else if (textDrawable != null) {
            int save = canvas.save();
            canvas.translate(r.left, r.top);
            textDrawable.draw(canvas);
            canvas.restoreToCount(save);
        }

        drawFrame(canvas, r);
    }

    private void releaseThumbnail() {
        // Cancelling keeps a late callback from setting a bitmap for an older request.
        if (pendingRequest != null) {
            ImageLoaderManager.cancel(pendingRequest);
            pendingRequest = null;
        }
        thumbnail = null;
    }

    final void loadDefaultThumbnail() {
        releaseThumbnail();

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        TabModel.getInstance();
        // The decoded default goes through processThumbnail like a loaded image; if decoding fails
        // the thumbnail stays null.
        thumbnail = processThumbnail(BitmapFactory.decodeResource(getResources(), R.drawable.thumb_broken_page, opts));
        invalidate();
    }

    /**
     * Returns the animator's current value so a new animation can start where this one stopped, or
     * null when there is none.
     */
    private Float cancelScaleAnimator() {
        Float scale = null;
        if (scaleAnimator != null) {
            scale = (Float) scaleAnimator.getAnimatedValue();
            scaleAnimator.cancel();
            scaleAnimator.removeUpdateListener(this);
            scaleAnimator = null;
        }
        return scale;
    }

    /**
     * Hook for subclasses to change each loaded or default bitmap; it returns the input unchanged
     * here.
     */
    protected Bitmap processThumbnail(Bitmap thumbnail) {
        return thumbnail;
    }

    protected LetterAvatar createTextDrawable(String url, SiteIconSpec spec) {
        return new LetterAvatar(getContext(), size, size, 0, spec.secondaryIndex,
                DomainParts.parse(getContext(), url));
    }

    @Override
    protected final void drawContent(Canvas canvas, Rect r) {
        // Selection background.
        if (scaleAnimator != null) {
            float scale = (Float) scaleAnimator.getAnimatedValue();
            if (scale > 0f) {
                // The overlay is drawn only while the scale is above 0, scaled around the center
                // of the bounds; bounds are reset only when they differ.
                if (!r.equals(selectionOverlay.getBounds())) selectionOverlay.setBounds(r);
                int save = canvas.save();
                canvas.scale(scale, scale, r.exactCenterX(), r.exactCenterY());
                selectionOverlay.draw(canvas);
                canvas.restoreToCount(save);
            }
        }

        // Thumbnail.
        if (fadeAnimator != null && (float) fadeAnimator.getAnimatedValue() < 1f) {
            float phase = (float) fadeAnimator.getAnimatedValue();
            int save = canvas.save();
            // For example, phase 0 gives scale 0.32 and a full inset shift, phase 0.5 gives scale
            // 0.66 and half the inset, and phase 1 skips this branch.
            float translate = inset * (1f - phase);
            canvas.translate(translate, translate);
            float scale = 0.32f + phase * 0.68f;
            canvas.scale(scale, scale, r.left, r.top);
            drawThumbnail(canvas, r);
            canvas.restoreToCount(save);
        } else {
            drawThumbnail(canvas, r);
        }

        // Badge.
        if (favorite instanceof FavoriteItem && ((FavoriteItem) favorite).shouldShowSearchBadge() && badge != null) {
            int save = canvas.save();
            // The badge is centered on the top-right corner of the bounds, so half of it sits
            // outside them.
            canvas.translate(r.right - badgeWidth / 2, r.top - badgeHeight / 2);
            badge.draw(canvas);
            canvas.restoreToCount(save);
        }
    }

    public final void setFavorite(FavoriteNode favorite) {
        if (this.favorite != favorite) {
            // The old favorite loses both its change listener and the badge observer before the
            // new one is attached.
            if (this.favorite != null) {
                this.favorite.removeListener(this);
                ObservableHost selection = AppContext.getAdsService().getAdSettings();
                if (selection != null) {
                    selection.removeObserver(animatorCallback);
                }
            }
            this.favorite = favorite;
            if (this.favorite != null) {
                this.favorite.addListener(this);
                if (this.favorite.hasValidUrl()) {
                    ObservableHost selection = AppContext.getAdsService().getAdSettings();
                    // The badge's initial variant comes from whether the ad settings are observed;
                    // it is only loaded for favorites with a valid URL.
                    loadBadge(selection != null && selection.isObserved());
                    if (selection != null) {
                        selection.addObserver(animatorCallback);
                    }
                }
            }
            // Resetting the loaded size, thumbnail, overlay, scale animation and cached avatar
            // keeps any state of the previous favorite from showing for the new one.
            this.loadedSize = 0;
            releaseThumbnail();
            selectionOverlay = null;
            cancelScaleAnimator();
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
        else if (event == FavoriteEvents.IMAGE_CHANGED || event == FavoriteEvents.CONTENT_CHANGED) {
            // Content and image changes force a reload; title changes only touch the label.
            loadContent(true);
        }
    }

    @Override
    protected final void loadContent(boolean resetPosition) {
        String path = favorite.getDescription();
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            // An existing but empty file has no image, so the avatar is used; the thumbnail is
            // released because drawThumbnail prefers a bitmap over the avatar.
            if (file.exists() && file.length() == 0) {
                String url = favorite.getUrl();
                if (!TextUtils.equals(loadedPath, url)) {
                    SiteIconSpec spec = new SiteIconSpec(getContext(), url);
                    loadedPath = url;
                    textDrawable = createTextDrawable(url, spec);
                    releaseThumbnail();
                    invalidate();
                }
                return;
            }
            else if (!resetPosition && loadedSize == size) {
                return;
            }
            loadedSize = size;
            releaseThumbnail();
            int options = 40;
            pendingRequest = ImageLoaderManager.load(AppContext.getContext(), path, size, size, options, new SimpleCallback() {
                @Override
                public void onBitmapReady(Bitmap bmp, boolean isCancelled) {
                    thumbnail = processThumbnail(bmp);
                    // pendingRequest is cleared first so loadDefaultThumbnail does not try to
                    // cancel the request that just finished.
                    pendingRequest = null;
                    if (thumbnail == null) {
                        loadDefaultThumbnail();
                    }
                    invalidate();
                }
            });
        }
        else {
            loadDefaultThumbnail();
        }
    }

    @Override
    protected final void updateSelection(boolean selected, boolean animated) {
        // The overlay is created only on selection; deselecting with no overlay just drops any
        // scale animation.
        if (selectionOverlay == null) {
            if (selected) {
                selectionOverlay = ColorCompat.getTintedDrawable(getContext(), R.drawable.favorite_folder_background);
            }
            else {
                cancelScaleAnimator();
            }
        }
        // No scale animation when deselecting without an overlay.
        if (selected || selectionOverlay != null) {
            Float oldScale = cancelScaleAnimator();
            // The scale animation resumes from the interrupted value, or starts at 0 when
            // selecting and at 1.15 when deselecting.
            scaleAnimator = ValueAnimator.ofFloat(
                    oldScale != null ? oldScale : selected ? 0f : 1.15f,
                    selected ? 1.15f : 0f);
            scaleAnimator.setDuration(animationDuration);
            scaleAnimator.addUpdateListener(this);
            scaleAnimator.start();
            // Starting and then ending the animator jumps straight to its final value when no
            // animation is wanted.
            if (!animated) {
                scaleAnimator.end();
            }
        }
        {
            float oldPhase;
            if (fadeAnimator != null) {
                oldPhase = (float) fadeAnimator.getAnimatedValue();
                fadeAnimator.cancel();
                fadeAnimator.removeUpdateListener(this);
            } else {
                // With no earlier fade, the phase starts at full size when selecting and at shrunk
                // when deselecting.
                oldPhase = selected ? 1 : 0;
            }
            // Selecting shrinks the thumbnail toward phase 0; deselecting grows it back to 1.
            fadeAnimator = ValueAnimator.ofFloat(oldPhase, selected ? 0 : 1);
            fadeAnimator.setDuration(animationDuration);
            fadeAnimator.addUpdateListener(this);
            fadeAnimator.start();
            if (!animated) {
                fadeAnimator.end();
            }
        }
        invalidate();
    }

    /**
     * Hook for subclasses to change the frame; the default is a one-pixel translucent border.
     */
    protected void drawFrame(Canvas canvas, Rect r) {
        BitmapUtils2.drawBorder(r.left, r.top, r.right, r.bottom, 1, 1, 1, 1, canvas, 0x33000000);
    }

    /**
     * The parameter picks the selected or normal badge drawable; non-FavoriteItem favorites get no
     * badge.
     */
    final void loadBadge(boolean selected) {
        if (!(favorite instanceof FavoriteItem)) {
            badge = null;
        }
        else {
            badge = ColorCompat.getTintedDrawable(getContext(),
                    selected ? R.drawable.ic_search_bubble_selected : R.drawable.ic_search_bubble_normal);
            // Each badge dimension is at least minBadgeSize, even when the drawable's minimum is
            // smaller.
            badgeWidth = Math.max(minBadgeSize, badge.getMinimumWidth());
            badgeHeight = Math.max(minBadgeSize, badge.getMinimumHeight());
            badge.setBounds(new Rect(0, 0, badgeWidth, badgeHeight));
        }
    }

    // ValueAnimator.AnimatorUpdateListener.

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Every frame of either animator triggers a redraw, since drawContent reads their current
        // values.
        invalidate();
    }

    @Override
    protected final void updateLabel() {
        // An empty title falls back to the host of the favorite's URL.
        setText(TextUtils.isEmpty(favorite.getTitle()) ? UrlUtils.getHost(favorite.getUrl()) : favorite.getTitle());
    }
}

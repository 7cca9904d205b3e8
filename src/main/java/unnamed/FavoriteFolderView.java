/*
 * Folder tile that draws a 2-by-2 grid of thumbnails for the folder's first four children, over a
 * folder background that scales on selection. setFolder moves its change listener from the old
 * folder to the new one and rebuilds the previews. Child add, remove and move events rebuild them
 * again, and content changes update the label. Each preview is a ThumbnailLoader stored by grid
 * slot, and the selection ValueAnimator drives redraws through onAnimationUpdate.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;

public final class FavoriteFolderView extends FavoriteTile implements ValueAnimator.AnimatorUpdateListener, FavoriteChangeListener {

    public FavoriteFolder folder;
    /**
     * Keys 0 to 3 are the grid slots, and refreshChildViews keeps them contiguous from 0.
     */
    public SparseArray<ThumbnailLoader> childViews = new SparseArray<>(4);

    private final Drawable folderIcon;
    private final int animDuration;
    private final int iconMargin;
    private final int gapSize;
    private int cellSize;
    private ValueAnimator animator;

    public FavoriteFolderView(Context context) {
        super(context);
        iconMargin = getResources().getDimensionPixelSize(R.dimen.favorite_folder_icon_margin);
        gapSize = getResources().getDimensionPixelSize(R.dimen.favorite_folder_icon_gap);
        // Two cells and one gap fill the tile minus a margin on each side. For example, size 100,
        // margin 10 and gap 4 give (100 - 20 - 4) / 2 = 38.
        cellSize = (size - iconMargin * 2 - gapSize * 1) / 2;
        folderIcon = ColorCompat.getDrawable(getContext(), R.drawable.favorite_folder_background);
        animDuration = getResources().getInteger(R.integer.favorite_folder_animation_duration);
    }

    @Override
    protected final void drawContent(Canvas canvas, Rect bounds) {
        // The background is drawn only after a selection animation has been created, scaled about
        // the centre by the animator's current value. A scale of 0 or less skips it.
        if (animator != null) {
            if (!bounds.equals(folderIcon.getBounds())) {
                folderIcon.setBounds(bounds);
            }
            float s = (Float) animator.getAnimatedValue();
            if (s > 0.f) {
                int save = canvas.save();
                canvas.scale(s, s, bounds.exactCenterX(), bounds.exactCenterY());
                folderIcon.draw(canvas);
                canvas.restoreToCount(save);
            }
        }

        int numItems = childViews.size();
        for (int i = 0; i < numItems; i++) {
            int vspace = i / 2; // Grid is always filled horizontally.
            int hspace = i % 2;
            // For example, slot 3 is column 1, row 1, so it is offset by one cell plus one gap in
            // each direction from the margin.
            int offX = bounds.left + iconMargin + hspace * (cellSize + gapSize);
            int offY = bounds.top + iconMargin + vspace * (cellSize + gapSize);
            int save = canvas.save();
            canvas.translate(offX, offY);

            ThumbnailLoader view = childViews.get(i);
            // A loaded bitmap wins over the text fallback, and a preview with neither draws only
            // its border.
            if (view.bitmap != null) {
                canvas.drawBitmap(view.bitmap, 0.f, 0.f, null);
            } else if (view.textDrawable != null) {
                view.textDrawable.draw(canvas);
            }
            BitmapUtils2.drawBorder(0.f, 0.f, cellSize, cellSize, 1, 1, 1, 1, canvas,
                    855638016);
            canvas.restoreToCount(save);
        }
    }

    @Override
    public final void onFavoriteChanged(FavoriteNode favorite, int eventType) {
        // Other event codes, such as data refresh or reset, are ignored here.
        if (eventType == FavoriteEvents.CONTENT_CHANGED) {
            updateLabel();
        } else {
            if (eventType == FavoriteEvents.CHILD_ADDED ||
                    eventType == FavoriteEvents.CHILDREN_MOVED ||
                    eventType == FavoriteEvents.CHILD_REMOVED) {
                refreshChildViews(true);
            }
        }
    }

    public final void setFolder(FavoriteFolder folder) {
        // Setting the same folder again does nothing, so the listener is never registered twice.
        if (this.folder == folder) {
            return;
        }
        if (this.folder != null) {
            this.folder.removeListener(this);
        }

        this.folder = folder;

        if (this.folder != null) {
            this.folder.addListener(this);
        }

        if (this.folder != null) {
            refreshChildViews(true);
            updateLabel();
        } else if (childViews.size() > 0) {
            for (int i = 0; i < childViews.size(); i++) {
                ThumbnailLoader view = childViews.get(i);
                view.release();
            }
            childViews.clear();
        }

        invalidate();
    }

    @Override
    protected final void updateSelection(boolean selected, boolean withAnimation) {
        float from;
        // A running animation hands over its current value, so a quick toggle does not jump.
        // Otherwise the animation starts from the opposite end, 1.15 to 1.0 or back.
        if (animator != null) {
            from = (Float) animator.getAnimatedValue();
            animator.cancel();
            animator.removeUpdateListener(this);
        } else {
            from = selected ? 1.0F : 1.15F;
        }
        float to = selected ? 1.15F : 1.0F;
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(animDuration);
        animator.addUpdateListener(this);
        animator.start();
        // Without animation, the animator is ended at once, which jumps straight to the target
        // scale while leaving animator set.
        if (!withAnimation) {
            animator.end();
        }
        invalidate();
    }

    @Override
    public final void refreshStyle() {
        super.refreshStyle();

        // Recomputed from the current size after the base style refresh, using the constructor's
        // formula.
        cellSize = (size - iconMargin * 2 - gapSize * 1) / 2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        invalidate();
    }

    @Override
    protected final void updateLabel() {
        // A pinned folder with an empty title shows a fixed string instead.
        if (folder.isPinned() && TextUtils.isEmpty(folder.getTitle())) {
            setText(R.string.favorites_pinned_folder_title);
        } else {
            setText(folder.getTitle());
        }

    }

    /**
     * Fills slots 0 to 3 from the first four children. A loader is replaced only when its slot now
     * holds a different node, and every kept loader reloads its thumbnail.
     */
    private void refreshChildViews(boolean withAnimation) {
        int i = 0;
        for (; i < 4 && i < folder.getChildCount(); i++) {
            FavoriteNode favorite = folder.getChild(i);
            ThumbnailLoader view = childViews.get(i);
            if (view == null || favorite != view.favorite) {
                if (view != null) {
                    view.release();
                }
                view = new ThumbnailLoader(this, favorite, cellSize);
                childViews.put(i, view);
            }
            view.loadThumbnail(withAnimation);
        }

        // Drop the trailing previews, last key first.
        while (i < childViews.size()) {
            // The last index is used as the key, which equals the slot because slots stay
            // contiguous from 0. For example, going from four children to two releases slots 3 and
            // then 2.
            int last = childViews.size() - 1;
            ThumbnailLoader view = childViews.get(last);
            view.release();
            childViews.remove(last);
        }

        invalidate();
    }

    @Override
    public final void loadContent(boolean withAnimation) {
        // Content loading for this tile is the preview rebuild.
        refreshChildViews(withAnimation);
    }
}

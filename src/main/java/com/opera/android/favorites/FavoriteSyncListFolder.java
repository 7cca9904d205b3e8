/*
 * Draws a favorites folder as a grid of up to four filled squares, two per row, one per leading
 * child. setFolder moves this view's listener registration from the old folder to the new one, and
 * onFavoriteChanged rebuilds the cells when children are added, moved or removed. refreshCells
 * needs a positive cellSize, which is set only by onLayout, so no cells exist before the first
 * layout. cellViews maps child position to a SyncFolderIcon with keys kept contiguous from 0, so
 * onDraw can walk it by index.
 */
package com.opera.android.favorites;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.opera.android.R;
import unnamed.FavoriteChangeListener;
import unnamed.FavoriteEvents;
import unnamed.FavoriteFolder;
import unnamed.FavoriteNode;
import unnamed.SyncFolderIcon;

public class FavoriteSyncListFolder extends View implements FavoriteChangeListener {
    private FavoriteFolder folder;
    /**
     * Cells keyed by child position; at most four entries, matching the cap in refreshCells.
     */
    private SparseArray<SyncFolderIcon> cellViews = new SparseArray<SyncFolderIcon>(4);
    private int cellSize;
    /**
     * The same gap is used between the two columns and between rows.
     */
    private final int spacing = getResources().getDimensionPixelSize(R.dimen.sync_list_folder_spacing);

    public FavoriteSyncListFolder(Context context) {
        super(context);
    }

    public FavoriteSyncListFolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteSyncListFolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Reuses a cell when it still points at the same child, otherwise unbinds it and builds a new
     * one, then refreshes every kept cell's colour. Example: a folder shrinking from four children
     * to two ends the loop at index 2 with four cells, so keys 3 and then 2 are unbound and
     * removed.
     */
    private void refreshCells() {
        if (this.cellSize > 0 && this.folder != null) {
            int index;
            for (index = 0; index < 4 && index < this.folder.getChildCount(); ++index) {
                FavoriteNode child = this.folder.getChild(index);
                SyncFolderIcon cell = this.cellViews.get(index);
                // Compares by reference, so an equal but distinct node still gets a fresh cell.
                if (cell == null || child != cell.tab) {
                    if (cell != null) {
                        cell.unbind();
                    }

                    this.cellViews.put(index, new SyncFolderIcon(this, child, this.cellSize));
                }

                this.cellViews.get(index).updateColor();
            }

            // Removing the highest key keeps the keys 0..size-1 with no gaps.
            while (index < this.cellViews.size()) {
                this.cellViews.get(this.cellViews.size() - 1).unbind();
                this.cellViews.remove(this.cellViews.size() - 1);
            }

            this.invalidate();
        }
    }

    @Override
    public final void onFavoriteChanged(FavoriteNode item, int mask) {
        // Only these exact mask values trigger a rebuild; any other change mask is ignored.
        if (mask == FavoriteEvents.CHILD_ADDED || mask == FavoriteEvents.CHILD_MOVED
                || mask == FavoriteEvents.CHILD_REMOVED) {
            this.refreshCells();
        }
    }

    /**
     * Passing the current folder again does nothing; passing null unbinds and drops all cells
     * instead of rebuilding.
     */
    public final void setFolder(FavoriteFolder folder) {
        if (this.folder != folder) {
            if (this.folder != null) {
                this.folder.removeListener(this);
            }

            this.folder = folder;
            if (this.folder != null) {
                this.folder.addListener(this);
            }

            if (this.folder != null) {
                this.refreshCells();
            } else if (this.cellViews.size() > 0) {
                // Indexing with get(index) relies on the keys being exactly 0..size-1.
                for (int index = 0; index < this.cellViews.size(); ++index) {
                    this.cellViews.get(index).unbind();
                }

                this.cellViews.clear();
            }

            this.invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = 0;

        // Cells are drawn in a grid of two columns.
        while(this.cellViews.size() > n) {
            // Example: n = 3 gives row 1, column 1, so x = paddingLeft + cellSize + spacing and y
            // = paddingTop + cellSize + spacing.
            int row = n / 2;
            int value = n % 2;
            int x = this.getPaddingLeft() + this.cellSize * value + this.spacing * value;
            int y = this.getPaddingTop() + this.cellSize * row + this.spacing * row;
            int saveCount = canvas.save();
            canvas.translate((float) x, (float) y);
            SyncFolderIcon cell = this.cellViews.get(n);
            // A cell is filled once its colour is known.
            if (cell.color != null) {
                canvas.drawRect(0.0f, 0.0f, (float) this.cellSize, (float) this.cellSize, cell.paint);
            }

            canvas.restoreToCount(saveCount);
            ++n;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Two columns share the inner width minus one gap; e.g. width 210, padding 5 and 5,
        // spacing 10 gives (210 - 10 - 10) / 2 = 95.
        this.cellSize = (right - left - this.getPaddingLeft() - this.getPaddingRight() - this.spacing) / 2;
        // Cells are rebuilt only when the bounds changed; cellSize is recomputed on every pass.
        if (changed) {
            this.refreshCells();
        }

    }
}

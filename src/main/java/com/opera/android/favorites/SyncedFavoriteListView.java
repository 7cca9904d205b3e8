/*
 * List of synced favorites in which tapping a folder expands or collapses its children in place as
 * a section of a SectionedFavoritesAdapter; tapping any other entry goes to actionListener.
 * Expanding animates height and then, through SyncedFavoriteListView$1, attaches the section and
 * fades it in. Collapsing fades out and then, through SyncedFavoriteListView$2, detaches the
 * section and shrinks it. While an animation runs, taps, long presses and folder-event refreshes
 * are skipped. Every adapter access casts to SectionedFavoritesAdapter, so any other adapter
 * fails.
 */
package com.opera.android.favorites;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import com.opera.android.R;
import com.opera.android.custom_views.AnimatingListView;

import unnamed.FavoriteCallback;
import unnamed.FavoriteFolder;
import unnamed.FavoriteNode;
import unnamed.FolderListener;
import unnamed.SectionedFavoritesAdapter;
import unnamed.SyncedFavoriteViewBinder;
import unnamed.TabGridAdapter;

public class SyncedFavoriteListView extends AnimatingListView implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, FolderListener {
    public FavoriteCallback actionListener;

    public SyncedFavoriteListView(Context context) {
        super(context);
        // Row height from resources sets itemHeight, which sizes the section animations.
        this.setItemHeight(this.getResources().getDimensionPixelSize(R.dimen.list_row_height));
    }

    public SyncedFavoriteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setItemHeight(this.getResources().getDimensionPixelSize(R.dimen.list_row_height));
    }

    public SyncedFavoriteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setItemHeight(this.getResources().getDimensionPixelSize(R.dimen.list_row_height));
    }

    /**
     * Static so the completion runnables can start the next animation stage.
     */
    static void collapseSection(SyncedFavoriteListView view, FavoriteNode folder, float fromHeight, Runnable endRunnable) {
        view.animateHeight(folder, fromHeight, 0.0F, endRunnable);
    }

    static void fadeInSection(SyncedFavoriteListView view, FavoriteNode folder, Runnable endRunnable) {
        view.animateAlpha(folder, 0, 255, endRunnable);
    }

    private void animateHeight(FavoriteNode folder, float minHeight, float maxHeight, Runnable endRunnable) {
        // The folder's index in its parent is the position used for the animation.
        this.animateShift(folder.indexInParent, minHeight, maxHeight, endRunnable);
    }

    private void animateAlpha(FavoriteNode folder, int startAlpha, int endAlpha, Runnable endRunnable) {
        this.animateHighlightAlpha(folder.indexInParent, startAlpha, endAlpha, endRunnable);
    }

    /**
     * Positions go through the adapter, so they include any expanded section rows.
     */
    private FavoriteNode getItemAt(int position) {
        return ((SectionedFavoritesAdapter) super.getAdapter()).getFavoriteAt(position);
    }

    @Override
    public final void onChildrenMoved() {
        // A change that arrives during an animation gets no refresh from this listener.
        if(!this.isAnimating()) {
            ((SectionedFavoritesAdapter) super.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public final void onChildAdded(FavoriteNode favorite) {
        if(!this.isAnimating()) {
            ((SectionedFavoritesAdapter) super.getAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public final void onChildRemoved(FavoriteNode favorite) {
        if(!this.isAnimating()) {
            ((SectionedFavoritesAdapter) super.getAdapter()).notifyDataSetChanged();
        }
    }

    public final SectionedFavoritesAdapter getFavoritesAdapter() {
        return (SectionedFavoritesAdapter) super.getAdapter();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.setOnItemClickListener(this);
        this.setOnItemLongClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignored with no listener or while an animation is running.
        if(this.actionListener != null && !this.isAnimating()) {
            FavoriteNode item = this.getItemAt(position);
            if(item instanceof FavoriteFolder) {
                FavoriteFolder folder = (FavoriteFolder)item;
                // Set before the animation starts so further taps are rejected right away.
                this.animating = true;
                // Example for expanding: itemHeight 48 and 5 children animate from 0 to 240
                // pixels.
                if(((SectionedFavoritesAdapter) super.getAdapter()).hasSection(folder)) {
                    // Fade the expanded section out, then collapse it.
                    this.animateAlpha(folder, 255, 0, new SyncedFavoriteListView$2(this, folder));
                } else {
                    // Expand the section, then fade its content in.
                    this.animateHeight(folder, 0f, ((float)(this.itemHeight * folder.getChildCount())), new SyncedFavoriteListView$1(this, folder));
                }

            } else {
                // Entries that are not folders go straight to the listener.
                this.actionListener.onFavoriteSelected(this.getItemAt(position));
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Returns false when suppressed, so the press is not consumed.
        return this.actionListener == null || this.isAnimating() ? false : this.actionListener.onFavoriteLongPress(view, this.getItemAt(position));
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A non-null adapter gets a binder tied to this list and this list as its observer; null
        // detaches this list from the previous adapter.
        if(adapter != null) {
            ((SectionedFavoritesAdapter) adapter).viewBinder = new SyncedFavoriteViewBinder(this, ((byte) 0));
            ((SectionedFavoritesAdapter)adapter).addObserver(this);
        } else {
            SectionedFavoritesAdapter previousAdapter = (SectionedFavoritesAdapter) super.getAdapter();
            if(previousAdapter != null) {
                previousAdapter.removeObserver(this);
            }
        }

        // Applied after the binder and observer are set up.
        super.setAdapter(adapter);
    }
}

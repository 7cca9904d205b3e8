/*
 * Tracks which feed holders are more than half visible and keeps at most one of them expanded as
 * the active holder. On attach, the view registers for scroll and global layout callbacks, and it
 * removes them on detach. Each callback recomputes the visible holders through resetScrollOffset
 * and passes them to setAttachedHolders, which flips selected states and notifies the listener.
 * When scrolling settles to idle, selectActiveHolder expands a visible holder and collapses the
 * previous one. Detaching clears every selection and collapses the active holder.
 */
package com.opera.android.news.social.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FeedViewHolder;
import unnamed.ItemConsumer;
import unnamed.ScrollStateNotifier;
import android.support.v7.widget.RecyclerView;

public class FeedRecyclerView extends StartPageRecyclerView
        implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver.OnScrollChangedListener {
    
    /**
     * Scratch rectangle shared by every visibility check; each getLocalVisibleRect call overwrites
     * it, so its contents are valid only right after that call.
     */
    private Rect visibleRect;

    public boolean selectionEnabled;
    /**
     * Last scroll state seen; -1 matches no real state, so the next onScrollStateChanged call
     * always goes through.
     */
    private int scrollState;
    public FeedViewHolder<?> activeHolder;
    public ItemConsumer listener;

    /**
     * Holders currently marked selected; replaced by the list handed to setAttachedHolders rather
     * than copied into.
     */
    private List<FeedViewHolder<?>> attachedHolders;

    public FeedRecyclerView(Context context) {
        super(context);
        scrollState = -1;
        initLists();
    }

    public FeedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollState = -1;
        initLists();
    }

    public FeedRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollState = -1;
        initLists();
    }

    private void initLists() {
        attachedHolders = new ArrayList<>();
        visibleRect = new Rect();
    }

    /**
     * Resets the scroll-state sentinel and queues a ScrollStateNotifier on this view's message
     * queue.
     */
    public final void initialize() {
        scrollState = -1;
        post(new ScrollStateNotifier(this));
    }

    /**
     * The previous holder is collapsed only when it differs; newActive must be non-null because it
     * is expanded unconditionally, even if already active.
     */
    public final void setActiveHolder(FeedViewHolder<?> newActive) {
        if (activeHolder != newActive) {
            if (activeHolder != null) {
                activeHolder.tryCollapse();
            }
        }
        activeHolder = newActive;
        activeHolder.tryExpand();
    }

    /**
     * Walks holders in the given order and stops at the first one that is already active or that
     * agrees to expand. Example: with [A, B] visible and B active, A is tried first; if A expands,
     * B collapses, and if A refuses, B is reached and kept. Disabled selection or a null list
     * collapses the active holder.
     */
    public final void selectActiveHolder(List<FeedViewHolder<?>> holders) {
        if (!selectionEnabled) {
            if (activeHolder != null) {
                activeHolder.tryCollapse();
                activeHolder = null;
            }
        } else if (holders != null) {
            for (FeedViewHolder<?> holder : holders) {
                if (activeHolder == holder) {
                    break;
                }
                if (holder.tryExpand()) {
                    if (activeHolder != null) {
                        activeHolder.tryCollapse();
                    }
                    activeHolder = holder;
                    break;
                }
            }
        } else if (activeHolder != null) {
            activeHolder.tryCollapse();
            activeHolder = null;
        }
    }

    public final void setSelectionEnabled(boolean enabled) {
        selectionEnabled = enabled;
        selectActiveHolder(resetScrollOffset());
    }

    /** Returns the holders of children more than half visible in both directions, or null if this view is not visible. */
    public final List<FeedViewHolder<?>> resetScrollOffset() {
        // Returns null rather than an empty list when this view is off screen, and
        // setAttachedHolders treats null as clearing every selection.
        if (!getLocalVisibleRect(visibleRect)) {
            return null;
        }
        List<FeedViewHolder<?>> visibleHolders = new ArrayList<>();
        if (getLayoutManager() == null) {
            return visibleHolders;
        }
        int childCount = getLayoutManager().getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = getLayoutManager().getChildAt(i);
            // Example: a child 400 px tall with 200 px showing has ratio 0.5, which is not above
            // the threshold, so it is left out; 201 px showing would include it. Zero-sized
            // children are rejected before the divisions.
            boolean isVisible = child.getLocalVisibleRect(visibleRect) && child.getWidth() != 0
                    && ((float) visibleRect.width()) / child.getWidth() > 0.5f
                    && child.getHeight() != 0
                    && ((float) visibleRect.height()) / child.getHeight() > 0.5f;
            if (isVisible) {
                RecyclerView.ViewHolder holder = getChildViewHolder(child);
                if (holder == null) {
                    continue;
                }
                if (holder instanceof FeedViewHolder) {
                    visibleHolders.add((FeedViewHolder<?>) holder);
                }
            }
        }
        return visibleHolders;
    }

    /**
     * A null list deselects every tracked holder and collapses the active one. Otherwise each
     * given holder is marked selected, and the listener receives those whose
     * setSelectedState(true) returns true. Holders that dropped out of the list are deselected,
     * and the active one is collapsed if among them.
     */
    public final void setAttachedHolders(List<FeedViewHolder<?>> attachedHolders) {
        if (attachedHolders == null) {
            for (FeedViewHolder<?> holder : this.attachedHolders) {
                holder.setSelectedState(false);
            }
            if (activeHolder != null) {
                activeHolder.tryCollapse();
                activeHolder = null;
            }
            this.attachedHolders.clear();
            return;
        }
        for (FeedViewHolder<?> holder : attachedHolders) {
            if (holder.setSelectedState(true) && listener != null) {
                listener.accept(holder);
            }
        }
        this.attachedHolders.removeAll(attachedHolders);
        for (FeedViewHolder<?> holder : this.attachedHolders) {
            if (holder.setSelectedState(false) && activeHolder == holder) {
                activeHolder.tryCollapse();
                activeHolder = null;
            }
        }
        this.attachedHolders = attachedHolders;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        // Syncs selection with what is visible at attach time, before any scroll or layout
        // callback arrives.
        setAttachedHolders(resetScrollOffset());
        onScrollChanged();
    }

    @Override
    public void onChildDetachedFromWindow(View child) {
        super.onChildDetachedFromWindow(child);
        if (activeHolder != null && activeHolder.itemView == child) {
            activeHolder.tryCollapse();
            activeHolder = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        getViewTreeObserver().removeOnScrollChangedListener(this);
        for (FeedViewHolder<?> holder : attachedHolders) {
            holder.setSelectedState(false);
        }
        attachedHolders.clear();
        if (activeHolder != null) {
            activeHolder.tryCollapse();
            activeHolder = null;
        }
        // Reset so that the first scroll state reported after a later attach is not ignored as
        // unchanged.
        scrollState = -1;
        onScrollChanged();
        super.onDetachedFromWindow();
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes resync selection only while selection is enabled; scroll changes always
        // resync.
        if (selectionEnabled) {
            setAttachedHolders(resetScrollOffset());
        }
    }

    @Override
    public void onScrollChanged() {
        if (getLocalVisibleRect(visibleRect)) {
            setAttachedHolders(resetScrollOffset());
        } else {
            setAttachedHolders(null);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (scrollState != state) {
            scrollState = state;
            List<FeedViewHolder<?>> holders = resetScrollOffset();
            if (holders != null) {
                for (FeedViewHolder<?> holder : holders) {
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {
                        FeedViewHolder.onAttach();
                    } else {
                        FeedViewHolder.onDetach();
                    }
                }
            }
            // 0 is SCROLL_STATE_IDLE, so the active holder is chosen only once scrolling stops.
            if (state == 0) {
                selectActiveHolder(holders);
            }
        }
    }
}

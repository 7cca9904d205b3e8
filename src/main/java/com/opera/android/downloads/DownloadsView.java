/*
 * Hosts the downloads RecyclerView and an empty-state message. onFinishInflate sets up a linear
 * layout manager and an EmptyViewHelper whose condition reads the adapter field. Attach and detach
 * add and remove the helper's data observer on whatever adapter the RecyclerView holds at that
 * moment, and the helper's enabled flag keeps the two calls paired. A touch listener, when set,
 * can claim touches before the children see them.
 */
package com.opera.android.downloads;

import com.opera.android.R;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.DownloadAdapter;
import unnamed.EmptyViewHelper;
import unnamed.VisibilityCondition;
import unnamed.MessageRow;
import unnamed.ViewUtils;

public class DownloadsView extends CoordinatorLayout {
    public DownloadsView(Context context) {
        super(context);
    }

    public DownloadsView(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RecyclerView recyclerView;
    public DownloadAdapter adapter;
    private EmptyViewHelper adapterObserver;
    private View.OnTouchListener touchListener;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // adapterObserver is created only in onFinishInflate, so a view built without inflation
        // skips this block.
        if (adapterObserver != null) {
            // register the data observer once, if an adapter is set
            if (adapterObserver.recyclerView.getAdapter() != null && !adapterObserver.enabled) {
                adapterObserver.enabled = true;
                adapterObserver.recyclerView.getAdapter().registerAdapterDataObserver(adapterObserver.observer);
            }
            // Called even when nothing was registered, so the empty message's visibility is
            // brought up to date on every attach.
            adapterObserver.observer.onChanged();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adapterObserver != null) {
            // Mirrors the attach step: the observer is removed only while enabled is true, so a
            // second detach does nothing here.
            if (adapterObserver.recyclerView.getAdapter() != null && adapterObserver.enabled) {
                adapterObserver.enabled = false;
                adapterObserver.recyclerView.getAdapter().unregisterAdapterDataObserver(adapterObserver.observer);
            }
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        recyclerView = (RecyclerView) findViewById(R.id.downloads_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean isAutoMeasureEnabled() {
                return false;
            }
        };
        // Child views go back to the recycled pool when the RecyclerView detaches, not only when
        // they scroll off.
        linearLayoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        int offsetSpace = getResources().getDimensionPixelSize(R.dimen.common_toolbar_height);
        View emptyView = MessageRow.createWithDefaultTitle(
                R.string.available_offline_hint_1, R.string.glyph_downloads_empty
        ).bindView(this);
        // Pushes the message down by one toolbar height, read in pixels from the dimension
        // resource.
        ViewUtils.setMargins(emptyView, 0, offsetSpace, 0, 0);
        // The empty message shows while the list has no downloads (the row awaiting undo does not
        // count).
        adapterObserver = new EmptyViewHelper(recyclerView, emptyView, new VisibilityCondition() {
            @Override
            public boolean shouldShow() {
                // Reads the adapter field, not the RecyclerView's adapter, and shows the message
                // while no adapter has been assigned.
                return adapter == null || adapter.getDownloadCount() == 0;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // The listener sees every touch first. If it returns true the event is intercepted and the
        // children get a cancel; otherwise the normal CoordinatorLayout interception decides.
        return (touchListener != null && touchListener.onTouch(this, ev)) || super.onInterceptTouchEvent(ev);
    }
}

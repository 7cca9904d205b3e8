/*
 * Bottom sheet that lists share targets in a four-column grid. create returns a SheetHolder for
 * the social_share_sheet layout, and its onSheetCreated callback fills the grid with a
 * ShareAdapter. Picking a target reports it to the ShareCallback and then hides the sheet.
 */
package com.opera.android.news.social.widget;

import com.opera.android.R;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;

import unnamed.BaseBottomSheet;
import unnamed.BottomSheet;
import unnamed.CloseClickListener2;
import unnamed.SheetCallbacks;
import unnamed.SheetHolder;
import unnamed.ShareAdapter;
import unnamed.ShareCallback;
import unnamed.ShareTarget2;

public class SharePopup extends BottomSheet {
    /**
     * Set in onFinishInflate; onSheetCreated needs it to be set already.
     */
    RecyclerView recyclerView;

    public SharePopup(Context context) {
        super(context);
    }

    public SharePopup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SharePopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static SheetHolder create(final List<ShareTarget2> targets, final ShareCallback callback) {
        return new SheetHolder(R.layout.social_share_sheet, new SheetCallbacks() {
            @Override
            public void onSheetCreated(BaseBottomSheet sheet) {
                // The sheet passed in must be a SharePopup, so the layout's root has to be this
                // class, or the cast throws ClassCastException.
                SharePopup sharePopup = ((SharePopup) sheet);
                ShareAdapter adapter = new ShareAdapter(targets);
                adapter.listener = target -> {
                    sharePopup.onShareTargetPicked(callback, target);
                };
                sharePopup.recyclerView.setAdapter(adapter);
            }

            @Override
            public void onDismiss() {
            }
        });
    }

    public final void onShareTargetPicked(final ShareCallback callback, final ShareTarget2 target) {
        // The callback runs before the sheet is hidden.
        callback.onItemSelected(target);
        hideSheet();
    }

    public final void unregisterDimmer() {
        hideSheet();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        recyclerView = (RecyclerView) findViewById(R.id.share_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The share_more button gets its click handler from a CloseClickListener2 built around
        // this sheet.
        findViewById(R.id.share_more).setOnClickListener(new CloseClickListener2(this));
    }
}

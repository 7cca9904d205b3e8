package com.opera.android.custom_views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The recommendations list lays out the items around its scroll offset. */
@RunWith(RobolectricTestRunner.class)
public class RecommendationsLayoutManagerTest {
    @Test
    public void scrollingBackToTheFirstItemLaysItOutAgain() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new RecommendationsLayoutManager());
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 100;
            }
        });
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollBy(0, 3000);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildAdapterPosition(list.getChildAt(0)) > 0);

        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getChildAdapterPosition(list.getChildAt(0)));
    }
}

package com.opera.android.bar;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.opera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.BusChannel;
import unnamed.EventBus;

/**
 * The comment bar of a news article's tab: its buttons make room for the comment field while the
 * field is being edited.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentToolBarTest {
    @Test
    public void leavingTheCommentFieldBringsTheCommentButtonBack() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        activity.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        View root = activity.getLayoutInflater().inflate(R.layout.browser_activity, null);
        activity.setContentView(root);
        try {
            CommentToolBar bar = (CommentToolBar) root.findViewById(R.id.comment_tool_bar);
            bar.setVisibility(View.VISIBLE);
            bar.editLayout.editText.requestFocus();
            assertEquals(View.GONE, bar.primaryButton.getVisibility());

            bar.editLayout.editText.clearFocus();
            assertEquals(View.VISIBLE, bar.primaryButton.getVisibility());
        } finally {
            // The layout's views leave the bus with the test's window.
            controller.destroy();
            EventBus.flushChannel(BusChannel.Main);
        }
    }
}

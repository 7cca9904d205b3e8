package com.opera.android.custom_views;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;

import com.opera.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The direction-aware linear layout takes its start padding from code as well as from attributes. */
@RunWith(RobolectricTestRunner.class)
public class LayoutDirectionLinearLayoutTest {
    /**
     * A synced favorite's row sets no direction attributes; SyncedFavoriteViewBinder gives it its
     * start padding (the nesting) from code.
     */
    @Test
    public void aRowWithoutDirectionAttributesTakesItsStartPaddingFromCode() {
        LayoutDirectionLinearLayout row = (LayoutDirectionLinearLayout) LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(R.layout.bro_synced_favorite_list_item, null, false);
        row.setStyleResource(40);
        assertEquals(40, row.getPaddingLeft());
    }
}

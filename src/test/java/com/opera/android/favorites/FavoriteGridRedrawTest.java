package com.opera.android.favorites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SearchBarEngine;
import unnamed.SearchEngineManager2;

/**
 * The speed dial grid redraws its tiles when the search engines change (a partner favorite's
 * search badge follows the default engine): the grid's change observer is told by the search
 * engine manager while the grid is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteGridRedrawTest {
    @Test
    public void tilesRedrawWhenTheSearchEngineChanges() {
        final int[] redrawn = {0};
        FrameLayout screen = new FrameLayout(Robolectric.setupActivity(Activity.class));
        ((Activity) screen.getContext()).setContentView(screen);
        screen.addView(newGrid(redrawn));

        redrawn[0] = 0;
        switchEngineAndBack();
        assertTrue(redrawn[0] >= 2);
    }

    @Test
    public void aRemovedGridIsNoLongerToldAndAReaddedOneIsToldAgain() {
        final int[] redrawn = {0};
        FrameLayout screen = new FrameLayout(Robolectric.setupActivity(Activity.class));
        ((Activity) screen.getContext()).setContentView(screen);
        FavoriteGridView grid = newGrid(redrawn);
        screen.addView(grid);
        screen.removeView(grid);

        redrawn[0] = 0;
        switchEngineAndBack();
        assertEquals(0, redrawn[0]);

        screen.addView(grid);
        redrawn[0] = 0;
        switchEngineAndBack();
        assertTrue(redrawn[0] >= 2);
    }

    /** A grid with one tile that counts its redraws. */
    private static FavoriteGridView newGrid(final int[] redrawn) {
        final View tile = new View(RuntimeEnvironment.getApplication()) {
            @Override
            public void invalidate() {
                redrawn[0]++;
                super.invalidate();
            }
        };
        FavoriteGridView grid = new FavoriteGridView(RuntimeEnvironment.getApplication()) {
            {
                addViewInLayout(tile, 0, new ViewGroup.LayoutParams(10, 10), true);
            }
        };
        return grid;
    }

    private static void switchEngineAndBack() {
        SearchEngineManager2.init();
        SearchEngineManager2 engines = SearchEngineManager2.getInstance();
        SearchBarEngine current = engines.getCurrentEngine();
        SearchBarEngine other = null;
        for (SearchBarEngine engine : engines.getEngines()) {
            if (engine != current) {
                other = engine;
            }
        }
        engines.setCurrentEngine(other);
        engines.setCurrentEngine(current);
    }
}

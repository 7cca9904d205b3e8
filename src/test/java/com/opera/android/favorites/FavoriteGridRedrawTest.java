package com.opera.android.favorites;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.SearchBarEngine;
import unnamed.SearchEngineManager2;

/**
 * The speed dial grid redraws its tiles when the search engines change (a partner favorite's
 * search badge follows the default engine): the grid's change observer is told by the search
 * engine manager.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoriteGridRedrawTest {
    @Test
    public void tilesRedrawWhenTheSearchEngineChanges() {
        Context context = RuntimeEnvironment.getApplication();
        final int[] redrawn = {0};
        final View tile = new View(context) {
            @Override
            public void invalidate() {
                redrawn[0]++;
                super.invalidate();
            }
        };
        FavoriteGridView grid = new FavoriteGridView(context) {
            {
                addViewInLayout(tile, 0, new ViewGroup.LayoutParams(10, 10), true);
            }
        };
        grid.onFinishInflate();

        SearchEngineManager2.init();
        SearchEngineManager2 engines = SearchEngineManager2.getInstance();
        SearchBarEngine current = engines.getCurrentEngine();
        SearchBarEngine other = null;
        for (SearchBarEngine engine : engines.getEngines()) {
            if (engine != current) {
                other = engine;
            }
        }
        redrawn[0] = 0;
        engines.setCurrentEngine(other);
        engines.setCurrentEngine(current);
        assertTrue(redrawn[0] >= 2);
    }
}

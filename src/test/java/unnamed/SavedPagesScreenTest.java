package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Saved pages: a page that the browser saved is listed in the saved pages screen with its title
 * and address, and tapping it asks the browser to open it; a later start compresses its archive,
 * and deleting it from the screen takes its files away.
 */
@RunWith(RobolectricTestRunner.class)
public class SavedPagesScreenTest {
    private ActivityController<UiHostActivity> controller;
    private UiHostActivity activity;
    private final List<SavedPageEvent> opened = new ArrayList<>();
    private final Object recorder = new Object() {
        @Subscribe
        public void onOpen(SavedPageEvent event) {
            opened.add(event);
        }
    };

    @Before
    public void setUp() throws Exception {
        AppContext.init(RuntimeEnvironment.getApplication());
        // As at the start, once a process: the speed dial's model, which keeps the saved pages.
        SpeedDialStart.ensureLoaded();
        controller = Robolectric.buildActivity(UiHostActivity.class).setup();
        activity = controller.get();
        EventBus.register(recorder);
    }

    @After
    public void tearDown() {
        EventBus.unregister(recorder);
        controller.pause().stop().destroy();
    }

    @Test
    public void savedPageIsListedAndOpened() throws Exception {
        File archive = new File(TabModel.getInstance().cacheDir, "recipe.mht");
        archive.createNewFile();
        // What the page's archiver does once the archive is written.
        assertTrue(TabModel.getInstance().tryOpenTab(archive.getPath(), "Bread recipe", "http://food.example/bread"));

        SavedPagesFragment screen = new SavedPagesFragment();
        activity.show(screen);
        ShadowLooper.idleMainLooper();
        ListView list = screen.getView().findViewById(R.id.all_items_list);
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View view = list.getAdapter().getView(i, null, list);
            if ("Bread recipe".equals(((TextView) view.findViewById(R.id.title)).getText().toString())) {
                assertEquals("http://food.example/bread", ((TextView) view.findViewById(R.id.subtitle)).getText().toString());
                row = i;
            }
        }
        assertTrue("the saved page is listed", row >= 0);

        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        assertEquals(1, opened.size());
    }

    @Test
    public void laterStartCompressesASavedPageWhoseFilesGoWithItsDelete() throws Exception {
        File dir = TabModel.getInstance().cacheDir;
        File archive = new File(dir, "oldrecipe.mht");
        archive.createNewFile();
        new File(dir, "oldrecipe.mht.metadata").createNewFile();
        assertTrue(TabModel.getInstance().tryOpenTab(archive.getPath(), "Old recipe", "http://food.example/old"));
        // A later start compresses the saved archives (the application's start posts this).
        new MigrationRunnable().run();
        for (int i = 0; i < 500 && archive.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(new File(dir, "oldrecipe.mht.gzip").exists());

        // The delete of the row's long-press menu takes the page's files away with it.
        SavedPagesFragment screen = new SavedPagesFragment();
        activity.show(screen);
        ShadowLooper.idleMainLooper();
        ListView list = screen.getView().findViewById(R.id.all_items_list);
        int row = 0;
        while (!"Old recipe".equals(((LocalSavedPage) list.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.saved_page_menu_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, dir.list((parent, name) -> name.startsWith("oldrecipe")).length);
    }
}

package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.opera.android.browser.webview.webviewarchive.MigrationWorker;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Saved pages: a page that the browser saved is listed in the saved pages screen with its title
 * and address, and tapping it asks the browser to open it; a later start compresses its archive,
 * which its address still reads back from, and the Delete of its long-press menu takes its files away.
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
    public void pageSavedWhileTheListIsShownIsListedToo() throws Exception {
        SavedPagesFragment screen = new SavedPagesFragment();
        activity.show(screen);
        ShadowLooper.idleMainLooper();
        File archive = new File(TabModel.getInstance().cacheDir, "soup.mht");
        archive.createNewFile();
        assertTrue(TabModel.getInstance().tryOpenTab(archive.getPath(), "Soup recipe", "http://food.example/soup"));
        ShadowLooper.idleMainLooper();

        ListView list = screen.getView().findViewById(R.id.all_items_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((LocalSavedPage) list.getAdapter().getItem(i)).getTitle());
        }
        assertTrue("the page saved while shown is listed", titles.contains("Soup recipe"));
    }

    @Test
    public void laterStartCompressesASavedPageThatStillOpensAndWhoseFilesGoWithItsDelete() throws Exception {
        String mhtml = "MIME-Version: 1.0\r\nContent-Type: multipart/related; boundary=\"b\"\r\n\r\n--b\r\n"
                + "Content-Type: text/html\r\nContent-Location: http://food.example/old\r\n\r\n<p>Old</p>\r\n--b--\r\n";
        File dir = TabModel.getInstance().cacheDir;
        File archive = new File(dir, "oldrecipe.mht");
        try (FileOutputStream out = new FileOutputStream(archive)) {
            out.write(mhtml.getBytes(StandardCharsets.UTF_8));
        }
        new File(dir, "oldrecipe.mht.metadata").createNewFile();
        assertTrue(TabModel.getInstance().tryOpenTab(archive.getPath(), "Old recipe", "http://food.example/old"));
        // A later start compresses the saved archives (the application's start posts this).
        new MigrationRunnable().run();
        for (int i = 0; i < 500 && archive.exists(); i++) {
            Thread.sleep(10);
        }
        assertTrue(new File(dir, "oldrecipe.mht.gzip").exists());

        SavedPagesFragment screen = new SavedPagesFragment();
        activity.show(screen);
        ShadowLooper.idleMainLooper();
        ListView list = screen.getView().findViewById(R.id.all_items_list);
        int row = 0;
        while (!"Old recipe".equals(((LocalSavedPage) list.getAdapter().getItem(row)).getTitle())) {
            row++;
        }
        // The tap asks the browser to open the page's address, which the provider serves from the
        // compressed copy.
        list.performItemClick(null, row, row);
        ShadowLooper.idleMainLooper();
        String url = opened.get(0).source.getFileUrl();
        assertEquals("content://opera.mini.native.beta.compressedwebviewarchive" + archive.getCanonicalPath(), url);
        // Robolectric's pipe is a file: the provider's writer runs before the read.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try (InputStream in = activity.getContentResolver().openInputStream(Uri.parse(url))) {
            assertEquals(mhtml, new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }

        // The tap closed the screen; opened again, the Delete of the row's long-press menu takes
        // the page's files away with it.
        screen = new SavedPagesFragment();
        activity.show(screen);
        ShadowLooper.idleMainLooper();
        list = screen.getView().findViewById(R.id.all_items_list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(row), row, row);
        ShadowLooper.idleMainLooper();
        // Each row of the menu shows its title; the one titled Delete deletes.
        ViewGroup rows = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.more_dialog_inner)).getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            titles.add(((TextView) rows.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("Open", "Delete", "Edit"), titles);
        rows.getChildAt(titles.indexOf("Delete")).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, dir.list((parent, name) -> name.startsWith("oldrecipe")).length);
    }

    @Test
    public void laterStartLeavesAnAlreadyCompressedXmlArchiveAsItIs() throws Exception {
        File dir = TabModel.getInstance().cacheDir;
        File archive = new File(dir, "cake.gzip.webarchivexml");
        archive.createNewFile();
        new File(dir, "cake.gzip.webarchivexml.metadata").createNewFile();
        // The migration that a later start schedules, run in place.
        new MigrationWorker(activity, new WorkerParameters(UUID.randomUUID(), Data.EMPTY, 0)).doWork();
        assertTrue(archive.exists());
        assertEquals(2, dir.list((parent, name) -> name.startsWith("cake")).length);
    }
}

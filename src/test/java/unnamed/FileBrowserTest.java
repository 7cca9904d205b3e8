package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The file browser, as a page's file upload opens it over the browser activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileBrowserTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = BrowserStart.start();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        BrowserStart.idle();
    }

    /**
     * A page asks for a file to upload (the tab's request for a file, as the page engine makes it):
     * the file browser opens in the pictures folder, lists its file, and a tap on it hands the
     * file to the page and closes the browser.
     */
    @Test
    public void aPageAsksForAFileAndGetsTheOnePickedInTheFileBrowser() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        File photo = new File(folder, "notes.txt");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {1, 2, 3});
        }
        final String[] chosen = new String[1];
        ((TabImpl) AppContext.getTabManager().currentTab).requestAndroidPermissions(new String[] {"*/*"}, false,
                (ok, path) -> chosen[0] = ok + " " + path);
        idle();
        FileBrowserFragment browser = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FileBrowserFragment) {
                browser = (FileBrowserFragment) fragment;
            }
        }
        assertTrue("the file browser is not shown", browser != null);
        RecyclerView list = browser.recyclerView;
        // The folder is read in the background.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 2; i++) {
            idle();
            Thread.sleep(10);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // The way up, then the file.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("notes.txt", ((TextView) row.findViewById(R.id.browser_item_name)).getText().toString());

        row.performClick();
        idle();
        assertEquals("true " + Uri.fromFile(photo), chosen[0]);
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            assertTrue(!(fragment instanceof FileBrowserFragment));
        }
        photo.delete();
    }

    /**
     * The folder picker's entries sorted by date: the file changed last comes first, whatever its
     * size.
     */
    @Test
    public void entriesByDateListTheNewestFileFirst() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        File older = new File(folder, "older.txt");
        File newer = new File(folder, "newer.txt");
        try (FileOutputStream out = new FileOutputStream(older)) {
            out.write(new byte[] {1, 2, 3});
        }
        newer.createNewFile();
        older.setLastModified(1000000000000L);
        newer.setLastModified(2000000000000L);
        FileEntry olderEntry = FileEntry.createNamedFromFile(older, folder.getPath());
        FileEntry newerEntry = FileEntry.createNamedFromFile(newer, folder.getPath());
        assertTrue(FileEntry.modifiedComparator.compare(newerEntry, olderEntry) < 0);
        older.delete();
        newer.delete();
    }
}

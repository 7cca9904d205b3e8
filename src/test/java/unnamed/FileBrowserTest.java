package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.opera.android.MiniActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileBrowserTest {
    private ActivityController<MiniActivity> controller;
    private MiniActivity activity;

    @Before
    public void setUp() throws Exception {
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);
        AppStartup.start();
        AppStartup.startDeferred();
        for (int i = 0; i < 200 && !TaskScheduler.isAvailable(2); i++) {
            idle();
            Thread.sleep(10);
        }
        controller = Robolectric.buildActivity(MiniActivity.class).setup();
        activity = controller.get();
        idle();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void probe() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "photo.txt"))) {
            out.write(new byte[] {1, 2, 3});
        }
        final String[] chosen = new String[2];
        Tab tab = AppContext.getTabManager().currentTab;
        System.out.println("PROBE tab " + tab);
        ((TabImpl) tab).requestAndroidPermissions(new String[] {"*/*"}, false, (ok, path) -> {
            chosen[0] = String.valueOf(ok);
            chosen[1] = path;
        });
        idle();
        FileBrowserFragment browser = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            System.out.println("PROBE fragment " + fragment);
            if (fragment instanceof FileBrowserFragment) {
                browser = (FileBrowserFragment) fragment;
            }
        }
        assertTrue(browser != null);
        RecyclerView list = browser.recyclerView;
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() < 2; i++) {
            idle();
            Thread.sleep(10);
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        System.out.println("PROBE count " + list.getAdapter().getItemCount() + " children " + list.getChildCount());
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("PROBE child " + ((android.widget.TextView) list.getChildAt(i).findViewById(R.id.browser_item_name)).getText());
        }
        list.getChildAt(list.getChildCount() - 1).performClick();
        idle();
        System.out.println("PROBE chosen " + chosen[0] + " " + chosen[1]);
        activity.onBackPressed();
        idle();
        System.out.println("PROBE chosen2 " + chosen[0] + " " + chosen[1]);
    }
}

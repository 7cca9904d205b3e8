package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.MiniActivity;
import com.opera.android.bar.ActionBar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class News2ProbeTest {
    private NewsServer server;
    private ActivityController<MiniActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = new NewsServer();
        server.useAsNewsHosts();
        for (String name : new String[] {"adsRouterAux", "adsLoader", "featureFlagsStore", "imageLoader"}) {
            java.lang.reflect.Field field = AppContext.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        server.pushNewsCard();
        controller = BrowserStart.start();
        for (int i = 0; i < 300; i++) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10); }
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.close();
    }

    static ActionBar find(View v) {
        if (v instanceof ActionBar) return (ActionBar) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) { ActionBar b = find(((ViewGroup) v).getChildAt(i)); if (b != null) return b; }
        return null;
    }

    void probe() throws Exception {
        ActionBar bar = find(controller.get().getWindow().getDecorView());
        java.lang.reflect.Field f = ActionBar.class.getDeclaredField("pageLoaded");
        f.setAccessible(true);
        System.err.println("PROBE pageLoaded=" + f.get(bar));
        org.junit.Assert.assertTrue((Boolean) f.get(bar));
    }

    @Test public void a() throws Exception { probe(); }
    @Test public void b() throws Exception { probe(); }
}

package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SportsProbeNewsTest {
    private static void runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dump(View view, String indent) {
        String t = view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "";
        if (view.getVisibility() == View.VISIBLE) System.out.println("PROBE " + indent + view.getClass().getSimpleName() + t);
        if (view instanceof ViewGroup && indent.length() < 40) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) dump(group.getChildAt(i), indent + " ");
        }
    }

    @Test
    public void probe() throws Exception {
        NewsServer server = new NewsServer();
        server.useAsNewsHosts();
        server.useAsSportsServer();
        AppInitializer.getSettingsManager().setInt("compression_enabled", 0);
        for (String name : new String[] {"adsRouterAux", "adsLoader", "featureFlagsStore", "imageLoader"}) {
            java.lang.reflect.Field field = AppContext.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        server.pushNewsCard();
        java.io.ByteArrayOutputStream payload = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream card = new java.io.DataOutputStream(payload);
        card.writeByte(CardDisplayMode.STANDALONE_AND_TOP_NEWS.code);
        card.writeByte(1);
        card.writeUTF("Cricket");
        byte[] p = payload.toByteArray();
        java.io.ByteArrayOutputStream items = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(items);
        out.writeShort(1);
        out.writeShort(2);
        out.writeByte(CardType.SPORT.code);
        out.writeInt(0);
        out.writeByte(p.length >> 16);
        out.writeByte(p.length >> 8);
        out.writeByte(p.length);
        out.write(p);
        HomePageCardsSync.getInstance();
        HomePageCardsSync.loadItems(items.toByteArray());
        ActivityController<MiniActivity> controller = BrowserStart.start();
        MiniActivity activity = controller.get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.tab_view);
        runUntil(() -> server.requests.stream().anyMatch(r -> r.contains("cricket")));
        runUntil(() -> false);
        System.out.println("PROBE requests=" + server.requests);
        for (PageItem2 page : ((ItemPagerAdapter) pager.getAdapter()).items) System.out.println("PROBE page " + page.key.getTitle());
        dump(pager, "");
        controller.pause().stop().destroy();
        server.close();
    }
}

package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.MiniActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsProbe {
    static void idle() { shadowOf(Looper.getMainLooper()).idle(); }

    static void dump(View v, String indent, StringBuilder out) {
        out.append(indent).append(v.getClass().getSimpleName()).append(" id=")
           .append(v.getId() == View.NO_ID ? "-" : Integer.toHexString(v.getId()))
           .append(v.isShown() ? " shown" : " hidden");
        if (v instanceof TextView) out.append(" '").append(((TextView) v).getText()).append("'");
        out.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), indent + "  ", out);
        }
    }

    @Test
    public void probe() throws Exception {
        NewsServer server = new NewsServer();
        server.useAsNewsHosts();
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);
        AppStartup.start();
        AppStartup.startDeferred();
        java.io.ByteArrayOutputStream payload = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out0 = new java.io.DataOutputStream(payload);
        out0.writeByte(0); out0.writeByte(1); out0.writeUTF("us:en");
        out0.writeByte(0); out0.writeByte(0);
        out0.writeUTF("us:en");
        byte[] p = payload.toByteArray();
        java.io.ByteArrayOutputStream items = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream o = new java.io.DataOutputStream(items);
        o.writeShort(1); o.writeShort(1); o.writeByte(CardType.NEWS.code); o.writeInt(0);
        o.writeByte(0); o.writeByte(0); o.writeByte(p.length); o.write(p);
        HomePageCardsSync.getInstance();
        HomePageCardsSync.loadItems(items.toByteArray());
        System.out.println("CARDS " + AppContext.getCardRegistry().getCards(true) + " ready " + TaskScheduler.isAvailable(0x200000));
        for (int i = 0; i < 200 && !TaskScheduler.isAvailable(2); i++) { idle(); Thread.sleep(10); }
        ActivityController<MiniActivity> controller = Robolectric.buildActivity(MiniActivity.class).setup();
        MiniActivity activity = controller.get();
        for (int i = 0; i < 300; i++) { idle(); Thread.sleep(10); }
        StringBuilder out = new StringBuilder();
        dump(activity.getWindow().getDecorView(), "", out);
        System.out.println(out);
        System.out.println("REQUESTS " + server.requests);
        System.out.println("SOURCE " + AppInitializer.getSessionTracker().getCurrentSource() + " feeds " + AppInitializer.getSettingsManager().isFeedsEnabled());
        controller.pause().stop().destroy();
        server.close();
    }
}

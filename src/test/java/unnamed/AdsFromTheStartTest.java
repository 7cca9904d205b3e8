package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.opera.android.MiniActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The ads service as the program's start runs it: the browser activity, started after the
 * first-run flow, opens the service, which fetches its config from the ad server that the ads
 * preference "ads.server.url" names (here on this machine) and is active while the activity is
 * started; the activity going to the background makes it inactive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h731dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsFromTheStartTest {
    private HttpServer server;
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private ActivityController<MiniActivity> controller;

    @Before
    public void setUp() throws Exception {
        AdsServiceReset.reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        AppContext.getPreferences(PrefName.ADS).edit()
                .putString(AdNetworkClient.SERVER_URL_KEY, "http://127.0.0.1:" + server.getAddress().getPort()).commit();
        AppInitializer.getSettingsManager().setBoolean("eula_privacy_accepted", true);
        AppStartup.start();
        AppStartup.startDeferred();
        waitFor(() -> TaskScheduler.isAvailable(2));
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop(0);
        AppContext.getPreferences(PrefName.ADS).edit().remove(AdNetworkClient.SERVER_URL_KEY).commit();
        AdsServiceReset.reset();
    }

    private void handle(HttpExchange exchange) throws IOException {
        hits.add(exchange.getRequestURI().toString());
        String slot = "{\"name\":\"Feed-FRN\",\"data\":\"" + Base64.encodeToString(
                "{\"fixed\":[{\"pid\":\"feed-1\",\"style\":\"big\",\"position\":2}]}".getBytes(StandardCharsets.UTF_8),
                Base64.NO_WRAP) + "\"}";
        byte[] body = exchange.getRequestURI().getPath().equals("/config")
                ? ("{\"ret\":\"ok\",\"dat\":[" + slot + "]}").getBytes(StandardCharsets.UTF_8) : new byte[0];
        exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theStartedBrowserFetchesTheAdsConfigAndTheServiceFollowsTheActivity() throws Exception {
        controller = Robolectric.buildActivity(MiniActivity.class).setup();
        AdsService service = AppContext.getAdsService();
        AdConfigController configs = ((AdsManager) service).configStore;
        waitFor(() -> configs.currentConfig.feedFrn != null && !configs.fetchInProgress);

        // The config came from the ad server and places the main feed's slot.
        assertTrue(hits.stream().anyMatch(h -> h.startsWith("/config?")));
        assertTrue(configs.currentConfig.pids.contains("feed-1"));
        assertTrue(service.isActive());

        controller.pause().stop();
        assertFalse(service.isActive());
        controller.start().resume();
        assertTrue(service.isActive());
    }
}

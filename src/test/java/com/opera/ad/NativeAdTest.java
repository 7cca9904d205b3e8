package com.opera.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.opera.ad.listener.Ad;
import com.opera.ad.listener.AdListener;
import com.opera.ad.util.SdkConfig;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The ad SDK against an ad server on this machine: loading an ad, its impression and its click.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {
    private HttpServer server;
    private final List<String> hits = new CopyOnWriteArrayList<>();
    private final AtomicReference<String> fetchBody = new AtomicReference<>();
    private volatile String fetchResponse;
    private volatile int fetchStatus = 200;
    private String base;

    private final List<String> events = new CopyOnWriteArrayList<>();
    private final AtomicReference<AdError> error = new AtomicReference<>();

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        SdkConfig.serverUrl = base;
        OperaAdSdk.getInstance().initialize(RuntimeEnvironment.getApplication(), "app-id", "opera-id",
                "advertising-id", "app-key", false);
        OperaAdSdk.setPersonalizedAdsEnabled(true);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] response = new byte[0];
        int status = 200;
        if (path.equals("/api/v1/sdk_fetch")) {
            fetchBody.set(read(exchange.getRequestBody()));
            status = fetchStatus;
            response = fetchResponse.getBytes(StandardCharsets.UTF_8);
        } else {
            hits.add(path);
        }
        exchange.sendResponseHeaders(status, response.length == 0 ? -1 : response.length);
        if (response.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response);
            }
        }
        exchange.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private String adJson(long expireTimestamp) {
        return "{\"sessionId\":\"s1\",\"statusCode\":0,\"message\":\"ok\",\"expireTimestamp\":" + expireTimestamp + ","
                + "\"ads\":[{\"creativeType\":\"NATIVE_BANNER\",\"adParts\":[{"
                + "\"creative\":{\"type\":\"NATIVE_BANNER\",\"iconUrl\":\"" + base + "/icon.png\","
                + "\"imageUrl\":\"" + base + "/image.png\",\"title\":\"Fast shoes\",\"description\":\"Run faster\","
                + "\"ctaButtonVisible\":true,\"ctaButtonText\":\"Buy\"},"
                + "\"clickUrl\":\"" + base + "/landing\",\"clickType\":1,"
                + "\"adTrackers\":[{\"eventType\":\"Impression\",\"urls\":[\"" + base + "/imp\"]},"
                + "{\"eventType\":\"Click\",\"urls\":[\"" + base + "/click?w={width}\"]}]}]}]}";
    }

    private NativeAd load() {
        NativeAd ad = new NativeAd(RuntimeEnvironment.getApplication(), "feed-placement");
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded(Ad a) {
                events.add("loaded");
            }

            @Override
            public void onAdShown(Ad a) {
                events.add("shown");
            }

            @Override
            public void onAdClicked(Ad a) {
                events.add("clicked");
            }

            @Override
            public void onError(Ad a, AdError e) {
                error.set(e);
            }
        });
        ad.loadAd();
        waitFor(() -> events.contains("loaded") || error.get() != null);
        return ad;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsAdAndReportsImpressionAndClick() throws Exception {
        fetchResponse = adJson(System.currentTimeMillis() + 60000);
        NativeAd ad = load();

        assertNull(error.get());
        assertEquals("Fast shoes", ad.getTitle());
        assertEquals("Run faster", ad.getDescription());
        assertEquals(base + "/image.png", ad.getImageUrl());
        assertEquals("Buy", ad.getCtaButtonText());
        assertTrue(ad.isCtaButtonVisible());
        assertEquals(CreativeType.NATIVE_BANNER, ad.getType());
        // The request names the placement and the device.
        assertTrue(fetchBody.get().contains("\"placementKey\":\"feed-placement\""));
        assertTrue(fetchBody.get().contains("\"operaId\":\"opera-id\""));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MediaView mediaView = new MediaView(activity);
        activity.setContentView(mediaView, new ViewGroup.LayoutParams(300, 250));
        mediaView.layout(0, 0, 300, 250);
        ad.registerInteractionContainer(mediaView);
        ad.setMediaView(mediaView);
        ViewGroup adView = (ViewGroup) mediaView.getAdView();
        adView.layout(0, 0, 300, 250);
        adView.getChildAt(0).layout(0, 0, 300, 250);

        // Showing on screen reports the impression a second later.
        mediaView.getViewTreeObserver().dispatchOnPreDraw();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> hits.contains("/imp") && events.contains("shown"));
        assertTrue(hits.contains("/imp"));
        assertTrue(events.contains("shown"));

        View content = adView.getChildAt(0);
        content.performClick();
        waitFor(() -> hits.contains("/click"));
        assertTrue(hits.contains("/click"));
        assertTrue(events.contains("clicked"));
        ad.destroy();
    }

    @Test
    public void expiredAdsAndServerErrorsAreReportedAsErrors() {
        fetchResponse = adJson(System.currentTimeMillis() - 1000);
        load();
        assertEquals(AdError.NO_SUITABLE_AD, error.get());

        error.set(null);
        fetchResponse = "not json";
        load();
        assertEquals(AdError.SERVER_ERROR, error.get());

        error.set(null);
        fetchStatus = 500;
        fetchResponse = "{}";
        load();
        assertEquals(AdError.NETWORK_ERROR, error.get());
    }
}

// Stand-in for the news server and the sports scores server (none is reachable here): an HTTP
// server on 127.0.0.1 that answers from the sample data in stubs/resources/newsserver.
package unnamed;

import com.sun.net.httpserver.HttpServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A small working replacement, on this machine, of the news server and the sports scores server:
 * it answers the app's requests from the data in stubs/resources/newsserver (device id, the
 * main feed, the categories and a category's feed, the feed's config, an article's hot and
 * latest comments and its related articles, the clip configuration, the followed publishers,
 * follow and unfollow, cricket scores). The app reaches it through its own settings, see
 * {@link #useAsNewsHosts()} and {@link #useAsSportsServer()}. Requests it can't answer get 404.
 * {@link #pushNewsCard()} and {@link #pushSportsCard()} stand in for the home page cards that come
 * with the native library's pushed content.
 */
public final class NewsServer implements Closeable {
    /** "METHOD path?query" of every request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    /** How many main feed requests still fail (500) before the feed is served. */
    public volatile int feedFailures;
    /** The file (in stubs/resources/newsserver) that answers the main feed requests. */
    public volatile String mainFeed = "main.json";
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public NewsServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
                byte[] body = answer(exchange.getRequestMethod(), path);
                int status = body == null ? 404 : 200;
                if (path.equals("/v1/news/main") && feedFailures > 0) {
                    feedFailures--;
                    body = null;
                    status = 500;
                }
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, body == null ? -1 : body.length);
                if (body != null) {
                    try (OutputStream out = exchange.getResponseBody()) {
                        out.write(body);
                    }
                }
            } finally {
                exchange.close();
            }
        });
        // Each request on its own thread: a feed that waits for the feed config must not hold up
        // the config's own request.
        server.setExecutor(executor);
        server.start();
    }

    /**
     * The app keeps a feed's clips only once the feed config has turned clips on (the clip handler's
     * user); a feed with clips is answered after that, for up to 5 s, so that it is not parsed first.
     */
    private static void awaitClipConfig() {
        for (int i = 0; i < 100; i++) {
            ClipMessageHandler clips = AppContext.getAdsRouter().getSettings().clipMessageHandler;
            if (clips != null && ClipMessageHandler.isUserValid(clips.currentUser)) {
                return;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private byte[] answer(String method, String path) throws IOException {
        if (path.equals("/device_id")) {
            return "{\"device_id\":\"dev-1\"}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/v1/news/main")) {
            if (mainFeed.equals("main_clips.json")) {
                awaitClipConfig();
            }
            return resource(mainFeed);
        } else if (path.startsWith("/v1/news/category/")) {
            return NewsServer.class.getResource("/newsserver/category_" + path.substring(18) + ".json") == null
                    ? null : resource("category_" + path.substring(18) + ".json");
        } else if (path.equals("/v1/comment/latest")) {
            return resource("comments.json");
        } else if (path.equals("/v1/comment/hot")) {
            return resource("comments_hot.json");
        } else if (path.equals("/v1/config/feed")) {
            return resource("config.json");
        } else if (path.equals("/v1/category/manifestv2")) {
            return resource("categories.json");
        } else if (path.equals("/v2/events/cricket/relevant-detailed")) {
            return resource("cricket.json");
        } else if (path.equals("/v1/video/followed/dev-1")) {
            return resource("followed.json");
        } else if (path.startsWith("/v1/video/follow/dev-1/")) {
            return "{}".getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/clip/v1/configuration")) {
            return resource("clip_config.json");
        } else if (path.startsWith("/v1/related/")) {
            return resource("related.json");
        }
        return null;
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = NewsServer.class.getResourceAsStream("/newsserver/" + name)) {
            return in.readAllBytes();
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * Writes the feed's hosts setting: an override for the US English edition, which skips the
     * host lookup service.
     */
    public void useAsNewsHosts() {
        AppContext.getPreferences(PrefName.NEWSFEED).edit()
                .putString("hosts_news_feed", baseUrl())
                .putString("hosts_article_detail", baseUrl())
                .putString("hosts_account", baseUrl())
                .putInt("hosts_origin", HostsSource.OVERRIDE.code)
                .putString("hosts_language_region", "us:en")
                .commit();
    }

    /** Writes the sports server setting. */
    public void useAsSportsServer() {
        AppContext.getPreferences(PrefName.NEWSFEED).edit()
                .putString("sports_server.url", "http://127.0.0.1:" + server.getAddress().getPort())
                .commit();
    }

    /**
     * The home page cards that come with the pushed content (the native library's exchange with
     * its server, which has none here): a news card offering the US English edition, as loaded
     * into the app's card list. The news source then resolves to the news feed.
     */
    public void pushNewsCard() throws IOException {
        java.io.ByteArrayOutputStream payload = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream card = new java.io.DataOutputStream(payload);
        // Languages (a list type byte, a count, "region:language" entries), regions, the edition.
        card.writeByte(0);
        card.writeByte(1);
        card.writeUTF("us:en");
        card.writeByte(0);
        card.writeByte(0);
        card.writeUTF("us:en");
        loadNewsCard(payload.toByteArray());
        newsCardPushed = true;
    }

    /**
     * A sports card as the pushed content brings it (id 2): cricket scores, shown both in the top
     * news and as a page of their own, titled "Cricket".
     */
    public void pushSportsCard() throws IOException {
        java.io.ByteArrayOutputStream payload = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream card = new java.io.DataOutputStream(payload);
        card.writeByte(CardDisplayMode.STANDALONE_AND_TOP_NEWS.code);
        card.writeByte(1);
        card.writeUTF("Cricket");
        loadCard(2, CardType.SPORT, payload.toByteArray());
        sportsCardPushed = true;
    }

    /** Puts the news card with this payload in the place of the default one (id 1). */
    private static void loadNewsCard(byte[] payload) throws IOException {
        loadCard(1, CardType.NEWS, payload);
    }

    private static void loadCard(int id, CardType type, byte[] payload) throws IOException {
        java.io.ByteArrayOutputStream items = new java.io.ByteArrayOutputStream();
        java.io.DataOutputStream out = new java.io.DataOutputStream(items);
        out.writeShort(1);
        out.writeShort(id);
        out.writeByte(type.code);
        out.writeInt(0);
        out.writeByte(payload.length >> 16);
        out.writeByte(payload.length >> 8);
        out.writeByte(payload.length);
        out.write(payload);
        HomePageCardsSync.getInstance();
        HomePageCardsSync.loadItems(items.toByteArray());
    }

    private boolean newsCardPushed;
    private boolean sportsCardPushed;

    @Override
    public void close() {
        server.stop(0);
        executor.shutdownNow();
        if (sportsCardPushed) {
            // The sports card becomes one of an unknown sport, which gives no card.
            try {
                loadCard(2, CardType.SPORT, new byte[] {CardDisplayMode.ONLY_STANDALONE.code, 9});
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
        if (newsCardPushed) {
            // Back to the app's default news card (no payload): no news source.
            try {
                loadNewsCard(new byte[0]);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }
}

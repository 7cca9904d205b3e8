// Stand-in for the update, stats and crash-report servers (none is reachable here): an HTTPS
// server on 127.0.0.1 with the certificate stubs/resources/local-servers.p12.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * A small working replacement, on this machine, of the servers that the app's background services
 * talk to: the update server (build info at /api/builds/, the prompt texts at /api/prompts/, the
 * apk at /apk with byte ranges), the stats server (/v1/binary) and the crash collector
 * (/collector/submit). It serves HTTPS on 127.0.0.1 with the self-signed certificate of
 * local-servers.p12; clients trust it through {@link #clientSocketFactory()}. The app reaches it
 * through its URL settings: update-info preference "server.url" = {@link #baseUrl()}, stats
 * preference "upload.url" and crash-handler preference "collector.url" = the full paths.
 * Run its main() to keep one running until the process is stopped.
 */
public final class LocalServers implements Closeable {
    private static final String KEYSTORE = "/local-servers.p12";
    private static final char[] PASSWORD = "localpass".toCharArray();
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    /** One request as the server saw it. */
    public static final class Request {
        public final String method;
        public final String uri;
        public final String contentType;
        public final byte[] body;

        Request(String method, String uri, String contentType, byte[] body) {
            this.method = method;
            this.uri = uri;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpsServer server;
    public final List<Request> requests = new CopyOnWriteArrayList<>();

    /** JSON answered at /api/builds/; null answers 304 (nothing new). */
    public volatile String buildInfo;
    /** JSON answered at /api/prompts/; null answers 404. */
    public volatile String prompt;
    /** The apk served at /apk; null answers 404. */
    public volatile byte[] apk;
    /** Status and body answered to a stats upload. */
    public volatile int statsStatus = 201;
    public volatile String statsBody = "";
    /** Status answered to a crash report. */
    public volatile int crashStatus = 200;

    public LocalServers() throws Exception {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        server.createContext("/api/builds/", new Handler() {
            @Override
            void serve(HttpExchange exchange, byte[] body) throws IOException {
                String json = buildInfo;
                if (json == null) {
                    reply(exchange, 304, null);
                } else {
                    reply(exchange, 200, json.getBytes(StandardCharsets.UTF_8));
                }
            }
        });
        server.createContext("/api/prompts/", new Handler() {
            @Override
            void serve(HttpExchange exchange, byte[] body) throws IOException {
                String json = prompt;
                reply(exchange, json == null ? 404 : 200, json == null ? null : json.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/apk", new Handler() {
            @Override
            void serve(HttpExchange exchange, byte[] body) throws IOException {
                byte[] file = apk;
                if (file == null) {
                    reply(exchange, 404, null);
                    return;
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                Matcher m = range == null ? null : RANGE.matcher(range);
                if (m != null && m.matches()) {
                    int from = (int) Math.min(Long.parseLong(m.group(1)), file.length);
                    byte[] part = new byte[file.length - from];
                    System.arraycopy(file, from, part, 0, part.length);
                    exchange.getResponseHeaders().set("Content-Range",
                            "bytes " + from + "-" + (file.length - 1) + "/" + file.length);
                    reply(exchange, 206, part);
                } else {
                    reply(exchange, 200, file);
                }
            }
        });
        server.createContext("/v1/binary", new Handler() {
            @Override
            void serve(HttpExchange exchange, byte[] body) throws IOException {
                reply(exchange, statsStatus, statsBody.getBytes(StandardCharsets.UTF_8));
            }
        });
        server.createContext("/collector/submit", new Handler() {
            @Override
            void serve(HttpExchange exchange, byte[] body) throws IOException {
                reply(exchange, crashStatus, "ok".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    public String baseUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private abstract class Handler implements HttpHandler {
        abstract void serve(HttpExchange exchange, byte[] body) throws IOException;

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                byte[] body = readAll(exchange.getRequestBody());
                requests.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body));
                serve(exchange, body);
            } finally {
                exchange.close();
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, byte[] body) throws IOException {
        if (body == null || status == 304) {
            exchange.sendResponseHeaders(status, -1);
            return;
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static KeyStore keyStore() throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = LocalServers.class.getResourceAsStream(KEYSTORE)) {
            store.load(in, PASSWORD);
        }
        return store;
    }

    private static SSLContext serverContext() throws Exception {
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(), PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** This server's certificate, encoded (the installed app is signed with it, as on a device). */
    public static byte[] certificate() throws Exception {
        KeyStore store = keyStore();
        return store.getCertificate(store.aliases().nextElement()).getEncoded();
    }

    /** A socket factory that trusts this server's certificate, for HttpsURLConnection. */
    public static SSLSocketFactory clientSocketFactory() throws Exception {
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(keyStore());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        return context.getSocketFactory();
    }

    public static void main(String[] args) throws Exception {
        LocalServers servers = new LocalServers();
        System.out.println("Local update, stats and crash servers at " + servers.baseUrl());
        Thread.currentThread().join();
    }
}

/*
 * Parses one semicolon-separated test spec into a target, label, URL, timeout, body and repeat
 * count, then runs a subclass-defined measure once per repeat into results. Subclasses get helpers
 * that open a socket to the URL's host or its proxy, and that build a cache-busting HTTP/1.0
 * request. runAll stops at the first failure and keeps its message.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Socket;
import java.net.URL;

abstract class HttpProbe {
    final String[] parts;
    final String targetName;
    final String label;
    final URL url;
    final int timeoutMs;
    final String body;
    final ProxyAddress proxy;
    final int repeats;
    final int[] results;
    String errorMessage;
    final String spec;

    HttpProbe(String spec) throws MalformedURLException {
        this.spec = spec;
        this.parts = spec.split(";");
        // String.split drops trailing empty fields, so a spec like "a;b;;1;;" yields only 4 parts
        // and is rejected. Any spec starting with # is rejected too.
        if (this.parts.length < 6 || spec.startsWith("#")) {
            throw new IllegalArgumentException("Invalidly formatted test " + spec);
        }
        this.targetName = this.parts[0];
        this.label = this.parts[1];
        this.timeoutMs = Integer.parseInt(this.parts[3]);
        this.body = this.parts[4].isEmpty() ? null : this.parts[4];
        this.repeats = Integer.parseInt(this.parts[5]);
        // The array is allocated before the repeat limit is checked, so a negative count fails
        // here with NegativeArraySizeException.
        this.results = new int[this.repeats];
        if (this.parts[2].length() > 0) {
            this.url = new URL(this.parts[2]);
            this.proxy = ProxyUtils.getProxyAddress(this.url);
        } else {
            this.url = null;
            this.proxy = null;
        }
        if (this.targetName.isEmpty()) {
            throw new IllegalArgumentException("Missing target name for test " + spec);
        } else if (this.repeats > 10) {
            throw new IllegalArgumentException("Too many repeats for test " + spec);
        }
    }

    protected abstract int measure() throws Exception;

    final String buildRequest(String method, URL url) {
        Uri.Builder builder = Uri.parse(url.toString()).buildUpon();
        // The rnd parameter, nanoTime modulo 65537, changes between calls so that caches do not
        // answer the request.
        Uri uri = builder.appendQueryParameter("rnd", Long.toString(System.nanoTime() % 65537)).build();
        StringBuilder sb = new StringBuilder();
        sb.append(method).append(" ");
        // Absolute URI when going through a proxy, path and query otherwise
        String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        // The query is never null here because rnd was just appended.
        String target = this.proxy != null ? uri.toString() : path + "?" + uri.getQuery();
        return sb.append(target).append(" HTTP/1.0\r\n").append("Host: ").append(url.getHost()).append("\r\n").append("Cache-Control: no-cache\r\n").append("Connection: close\r\n").append("\r\n").toString();
    }

    public final void runAll() {
        try {
            // An exception leaves the remaining slots at 0 and skips the rest of the loop.
            for (int i = 0; i < this.results.length; i++) {
                this.results[i] = measure();
            }
        } catch (Exception e) {
            this.errorMessage = e.getMessage() != null ? e.getMessage() : e.toString();
        }
    }

    final Socket connect() throws IOException {
        int port;
        if (this.url == null) {
            throw new IllegalStateException("URL not set.");
        }
        String host = this.url.getHost();
        int urlPort = this.url.getPort();
        if (this.proxy != null) {
            host = this.proxy.host;
            port = this.proxy.port;
        } else {
            port = urlPort;
        }
        Socket socket = new Socket();
        // URL.getPort returns -1 when the URL has no port, and that maps to 80. Connect and each
        // read time out after 3000 ms.
        socket.connect(new InetSocketAddress(host, port <= 0 ? 80 : port), 3000);
        socket.setSoTimeout(3000);
        return socket;
    }

    public final boolean hasError() {
        return this.errorMessage != null;
    }
}

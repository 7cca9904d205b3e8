/*
 * A connection task that sends its HTTP download through the given proxy. For HTTPS it installs a
 * socket factory built from the certificate manager's key store when one is loaded. It treats a
 * 504 response as a retriable timeout and adds two extra request headers.
 */
package unnamed;

import java.io.IOException;
import java.net.Proxy;
import java.net.URL;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

final class ProxiedTask extends HttpDownload {
  private final Proxy proxy;

  ProxiedTask(HttpRequest request, Proxy proxy, String userAgent,
      DownloadCallback2 callback) {
    super(request, userAgent, callback);
    this.proxy = proxy;
  }

  @Override
  protected final HttpConnection openConnection(URL uri) throws IOException {
    HttpConnection connection = HttpConnection.openWithProxy(uri, proxy);
    // The custom socket factory is set only for HTTPS, and only when both a key store and an SSL
    // context exist; otherwise the default is kept.
    if (connection.connection instanceof HttpsURLConnection) {
      CertificateManager certManager = CertificateManager.getInstance();
      KeyStore store = certManager.keyStore.get();
      if (store != null) {
        SSLContext context = certManager.getSslContext(store);
        if (context != null) {
          connection.setSslSocketFactory(context.getSocketFactory());
        }
      }
    }
    return connection;
  }

  @Override
  protected final boolean shouldRetry(int status) {
    // A 504 is reported to the listener as a non-temporary TIMEOUT, and true asks the caller to
    // retry.
    if (status == 504) {
      errorMessage = "Gateway timeout";
      listener.onUpdate(ConnectionType.TIMEOUT, false);
      return true;
    }
    return false;
  }

  @Override
  protected final void addCookies() {
    // The base headers are added first, then the two extra ones.
    super.addCookies();
    setHeader("x-requested-with", "XMLHttpRequest");
    setHeader("x-opera-client-cache", "1");
  }
}

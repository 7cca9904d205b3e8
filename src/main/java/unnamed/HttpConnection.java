/*
 * Wraps a URLConnection so that callers see one exception type: connect, the stream getters and
 * getResponseCode3 turn a NullPointerException or any other Throwable into an IOException. Each
 * reading method calls connect first, and connect wraps an HTTPS socket factory when
 * SslSocketFactories.needsWrap asks for it. Setters must therefore run before the first read,
 * because URLConnection rejects most changes once it is connected. HTTP-only operations are
 * skipped or throw for other connection types. An NPE on an HTTPS connection opened through a
 * proxy sets a flag that all instances share and that sawSslFailure reads.
 */
package unnamed;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public final class HttpConnection {
  public final URLConnection connection;
  /**
   * True only when the connection was created by openWithProxy; it decides whether an NPE sets the
   * shared flag.
   */
  final boolean viaProxy;
  /**
   * Shared by all instances; nothing in this class resets it, so once set it stays true.
   */
  private static final AtomicBoolean sslErrorSeen = new AtomicBoolean();
  private HttpConnection(URLConnection connection, boolean viaProxy) {
    this.connection = connection;
    this.viaProxy = viaProxy;
    // Below Android API 18 every connection asks for Connection: close; any exception from setting
    // the header is ignored so that construction still succeeds.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
      try {
        this.connection.setRequestProperty("Connection", "close");
      } catch (Exception e) {
      }
    }
  }
  public static HttpConnection open(URL url) throws IOException {
    URLConnection connection = url.openConnection();
    return new HttpConnection(connection, false);
  }
  public static HttpConnection openWithProxy(URL url, Proxy proxy) throws IOException, UnsupportedOperationException {
    URLConnection connection = url.openConnection(proxy);
    return new HttpConnection(connection, true);
  }
  // Remembers NPEs raised by HTTPS connections through a proxy and wraps them as IOException
  private IOException getNpe(NullPointerException e) {
    // Only HTTPS connections opened through a proxy mark the flag, but every NPE is still returned
    // wrapped.
    if (viaProxy && this.connection instanceof HttpsURLConnection) {
      sslErrorSeen.set(true);
    }
    return new IOException(e);
  }
  public static boolean sawSslFailure() {
    return sslErrorSeen.get();
  }
  public final void enableOutput() throws IllegalAccessError {
    connection.setDoOutput(true);
  }
  public final void setReadTimeout(int timeout) {
    connection.setReadTimeout(timeout);
  }
  public final void setIfModifiedSince(long time) {
    connection.setIfModifiedSince(time);
  }
  public final void addHeader(String name, String value) throws IllegalStateException {
    connection.addRequestProperty(name, value);
  }
  /**
   * Plain HTTP connections ignore the call; an HTTPS connection gets the factory after
   * SslSocketFactories.wrap.
   */
  public final void setSslSocketFactory(SSLSocketFactory factory) throws IllegalArgumentException {
    if (this.connection instanceof HttpsURLConnection) {
      ((HttpsURLConnection) this.connection).setSSLSocketFactory(SslSocketFactories.wrap(factory));
    }
  }
  public final void enableInput(boolean doInput) throws IllegalAccessError {
    connection.setDoInput(doInput);
  }
  /**
   * Only an HttpURLConnection can disconnect, and any Throwable it raises is swallowed.
   */
  public final void disconnect3() {
    if (this.connection instanceof HttpURLConnection) {
      try {
        ((HttpURLConnection) connection).disconnect();
      } catch (Throwable ignored) {
      }
    }
  }
  // Some callers name disconnect3, setRequestMethod3, getErrorStream3 and getResponseCode3
  // without the suffix.
  public final void disconnect() {
    disconnect3();
  }
  public final void setRequestMethod(String method) throws ProtocolException {
    setRequestMethod3(method);
  }
  public final InputStream getErrorStream() throws IOException {
    return getErrorStream3();
  }
  public final int getResponseCode() throws IOException {
    return getResponseCode3();
  }
  public final void setConnectTimeout(int timeout) throws IllegalArgumentException {
    connection.setConnectTimeout(timeout);
  }
  /**
   * A non-HTTP connection cannot take a method, so it fails with a ProtocolException that has no
   * message, where setFollowRedirects would simply ignore such a connection.
   */
  public final void setRequestMethod3(String method) throws ProtocolException {
    if (connection instanceof HttpURLConnection) {
      ((HttpURLConnection) connection).setRequestMethod(method);
    } else {
      throw new ProtocolException();
    }
  }
  public final void setRequestProperty(String name, String value) throws IllegalStateException {
    connection.setRequestProperty(name, value);
  }
  public final void setFollowRedirects(boolean followRedirects) {
    if (connection instanceof HttpURLConnection) {
      ((HttpURLConnection) connection).setInstanceFollowRedirects(followRedirects);
    }
  }
  public final void disableCache() throws IllegalStateException {
    connection.setUseCaches(false);
  }
  public final void setFixedLengthStreaming(int contentLength) throws IllegalStateException, IllegalArgumentException {
    if (connection instanceof HttpURLConnection) {
      ((HttpURLConnection) connection).setFixedLengthStreamingMode(contentLength);
    }
  }
  /**
   * An IOException passes through unchanged, an NPE goes through getNpe so it may set the shared
   * flag, and any other Throwable is wrapped.
   */
  public final InputStream getInputStream() throws IOException {
    connect();
    try {
      return connection.getInputStream();
    } catch (IOException e) {
      throw e;
    } catch (NullPointerException e) {
      throw getNpe(e);
    } catch (Throwable e) {
      throw new IOException(e);
    }
  }
  /**
   * Returns null without connecting for a non-HTTP connection, and null when there is no error
   * body. Any Throwable here, an NPE included, is wrapped directly, so this path never sets the
   * shared flag.
   */
  public final InputStream getErrorStream3() throws IOException {
    InputStream errorStream = null;
    if (connection instanceof HttpURLConnection) {
      connect();
      try {
        errorStream = ((HttpURLConnection) connection).getErrorStream();
      } catch (Throwable e) {
        throw new IOException(e);
      }
    }
    return errorStream;
  }
  public final OutputStream getOutputStream() throws IOException {
    connect();
    try {
      return connection.getOutputStream();
    } catch (IOException e) {
      throw e;
    } catch (NullPointerException e) {
      throw getNpe(e);
    } catch (Throwable e) {
      throw new IOException(e);
    }
  }
  /**
   * Every reading method calls this, which causes no harm because URLConnection ignores connect
   * once the connection is open.
   */
  public final void connect() throws IOException {
    try {
      if (this.connection instanceof HttpsURLConnection) {
        HttpsURLConnection httpsUrlConnection = (HttpsURLConnection) this.connection;
        SSLSocketFactory currentFactory = httpsUrlConnection.getSSLSocketFactory();
        // The current factory is set again through setSslSocketFactory, which wraps it, only when
        // needsWrap reports that it should be.
        if (SslSocketFactories.needsWrap(currentFactory)) {
          setSslSocketFactory(currentFactory);
        }
      }
      connection.connect();
    } catch (IOException e) {
      throw e;
    } catch (NullPointerException e) {
      throw getNpe(e);
    } catch (Throwable e) {
      throw new IOException(e);
    }
  }
  public final int getResponseCode3() throws IOException {
    // -1 is returned for a non-HTTP connection, which this method never connects.
    int responseCode = -1;
    if (connection instanceof HttpURLConnection) {
      connect();
      try {
        responseCode = ((HttpURLConnection) connection).getResponseCode();
      } catch (IOException e) {
        throw e;
      } catch (NullPointerException e) {
        throw getNpe(e);
      } catch (Throwable e) {
        throw new IOException(e);
      }
    }
    return responseCode;
  }
  /**
   * Exceptions from connect are translated there, but the header read itself is not wrapped.
   */
  public final Map<String, List<String>> getHeaderFields() throws IOException {
    connect();
    return connection.getHeaderFields();
  }
  public final String getContentType() throws IOException {
    connect();
    return connection.getContentType();
  }
  public final String getHeaderField(String name) throws IOException {
    connect();
    return connection.getHeaderField(name);
  }
  public final int getContentLength() throws IOException {
    connect();
    return connection.getContentLength();
  }
  public final void disableUserInteraction() {
    connection.setAllowUserInteraction(false);
  }
}

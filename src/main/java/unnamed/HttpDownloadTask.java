/*
 * Fetches one download over HTTP or HTTPS as a DownloadTask2, from a byte offset to an optional
 * end offset. openStream sets up the connection with proxy, certificate pinning, credentials,
 * Range and cookie headers, checks the status code, and either hands back a decoded body through
 * getTransferStream or throws a DownloadException. A redirect is stored in redirectState and
 * reported as DOWNLOAD_RESTART, and the next openStream call continues from it. handleError loads
 * credentials once per kind of authentication failure for the following attempt. getContentLength,
 * getUrlKey and cancel all work on the connection that openStream last set.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.io.InterruptedIOException;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.InflaterInputStream;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

final class HttpDownloadTask extends DownloadTask2 {
   /**
    * Replaced by each openStream call and set to null by cancel; getUrlKey and handleError read
    * the response headers and URL from it.
    */
   private HttpConnection connection;
   private final DownloadSource listener;
   /**
    * A "user:password" pair set by handleError after an authentication failure and sent
    * Base64-encoded as Basic Authorization on later openStream calls.
    */
   private String authCredentials;
   /**
    * The same for the proxy, sent as Proxy-Authorization.
    */
   private String proxyCredentials;
   /**
    * Non-null only between a 3xx response and the next openStream call, which takes it and clears
    * it.
    */
   private RedirectState redirectState;
   /**
    * Consecutive redirects followed; reset to 0 once a response gets past the status checks.
    */
   private int redirectCount;
   /**
    * Set on the first failure of each kind and never cleared in this class, so each kind gets one
    * credential retry per task object.
    */
   private boolean authRetried;
   private boolean proxyRetried;
   /**
    * Full expected size in bytes, or -1 when the body is encoded or its size is unknown.
    */
   private long contentLength2;

   public HttpDownloadTask(DownloadSource listener, DownloadThread downloader, String key) {
      super(downloader, key);
      this.listener = listener;
   }

   /**
    * Called after the status checks pass: records the expected size and wraps the body in a
    * decoder matching Content-Encoding.
    */
   private InputStream getTransferStream(long startPosition) throws DownloadException {
      try {
         String contentEncoding = this.connection.getHeaderField("Content-Encoding");
         if (contentEncoding == null) {
            this.contentLength2 = this.connection.getContentLength();
            // A missing Content-Length reads as -1, so with no known size the download is marked
            // as not resumable.
            if (this.contentLength2 < 0L) {
               this.listener.setResumable(false);
            } else if (startPosition > 0L) {
               // For a range reply, Content-Length covers only the rest of the file, so the offset
               // is added back: 4000 remaining bytes from offset 6000 give 10000.
               this.contentLength2 += startPosition;
            }
         } else {
            // With any encoding, Content-Length counts encoded bytes and says nothing of the
            // decoded size.
            this.contentLength2 = -1L;
         }

         String contentType = this.connection.getContentType();
         if (contentType != null) {
            this.downloader.request.setContentType(contentType);
         }

         InputStream transferStream;
         if (!TextUtils.isEmpty(contentEncoding)) {
            if (contentEncoding.equalsIgnoreCase("gzip")) {
               transferStream = new GZIPInputStream(this.connection.getInputStream());
            } else if (contentEncoding.equalsIgnoreCase("deflate")) {
               transferStream = new InflaterInputStream(this.connection.getInputStream());
            } else {
               // identity and none mean no transformation; any other named encoding can't be
               // decoded here.
               if (!contentEncoding.equalsIgnoreCase("identity") && !contentEncoding.equalsIgnoreCase("none")) {
                  throw new DownloadException(DownloadError.UNSUPPORTED_CONTENT_ENCODING, "Unsupported Content-Encoding : " + contentEncoding);
               }

               transferStream = this.connection.getInputStream();
            }
         } else {
            transferStream = this.connection.getInputStream();
         }

         return transferStream;
      } catch (IOException e) {
         // The interrupt flag is re-set before wrapping, so an interrupt is not lost inside the
         // DownloadException.
         restoreInterruptStatus(e);
         throw new DownloadException(DownloadError.UNHANDLED_ERROR, "IOException in transferData:" + e);
      }
   }

   /**
    * Stores the cookies set by the response from url in a new in-memory manager that keeps only
    * cookies from that server; null when reading headers or converting the URL fails, and then no
    * cookies are carried on.
    */
   private CookieManager buildCookieManager(URL url) {
      CookieManager cookieManager;
      try {
         Map<String, List<String>> headers = this.connection.getHeaderFields();
         URI uri = url.toURI();
         cookieManager = new CookieManager(null, CookiePolicy.ACCEPT_ORIGINAL_SERVER);
         cookieManager.put(uri, headers);
      } catch (IOException | URISyntaxException e) {
         restoreInterruptStatus(e);
         cookieManager = null;
      }

      return cookieManager;
   }

   /**
    * Asks the manager for the cookie headers that match url, with no existing request headers;
    * null on failure.
    */
   private static Map<String, List<String>> getCookies(URL url, CookieManager cookieManager) {
      Map<String, List<String>> cookieHeaders;
      try {
         Map<String, List<String>> requestHeaders = Collections.emptyMap();
         cookieHeaders = cookieManager.get(url.toURI(), requestHeaders);
      } catch (IOException | URISyntaxException e) {
         restoreInterruptStatus(e);
         cookieHeaders = null;
      }

      return cookieHeaders;
   }

   /**
    * Adds every value of every returned header; nothing is added when there is no manager, as on a
    * first request.
    */
   private static void applyCookies(HttpConnection conn, URL url, CookieManager cookieManager) {
      if (cookieManager != null) {
         Map<String, List<String>> cookieHeaders = getCookies(url, cookieManager);
         if (cookieHeaders != null) {
            for (Map.Entry<String, List<String>> entry : cookieHeaders.entrySet()) {
               String key = entry.getKey();
               for (String value : entry.getValue()) {
                  conn.addHeader(key, value);
               }
            }
         }
      }

   }

   /**
    * InterruptedIOException signals an interrupted thread, but its subclass SocketTimeoutException
    * signals only a timeout, so only the former re-sets the interrupt flag.
    */
   private static void restoreInterruptStatus(Exception e) {
      if (e instanceof InterruptedIOException && !(e instanceof SocketTimeoutException)) {
         Thread.currentThread().interrupt();
      }

   }

   /**
    * Exact match on "https"; null or empty gives false.
    */
   private static boolean isHttps(String scheme) {
      return !TextUtils.isEmpty(scheme) && scheme.equals("https");
   }

   /**
    * Builds "user:password" from the credentials entered for the host in this run (see
    * DownloadFileUtils.putUrlInfo); null when there are none.
    */
   private String resolveCredentials(final String input) throws InterruptedException {
      String credentials = null;
      if (input != null) {
         // Index 0 holds the user name and index 1 the password; with no stored entry the result
         // stays null.
         String[] urlInfo = DownloadFileUtils.getUrlInfo(input);
         if (urlInfo != null) {
            credentials = urlInfo[0] + ":" + urlInfo[1];
         }
      }

      return credentials;
   }

   private static URL normalizeUrl(URL url) {
      URL escaped = url;
      if (!isValidUri(url)) {
         URL escapedBrackets = escapeBrackets(url);
         if (escapedBrackets != null) {
            escaped = escapedBrackets;
         } else {
            URL encoded = encodeUrl(url);
            if (encoded != null) {
               escaped = encoded;
            }
         }
      }

      return escaped;
   }

   private static URL encodeUrl(URL original) {
      URL encoded;
      try {
         // The multi-argument URI constructor quotes characters that are illegal in each
         // component, such as spaces.
         URI uri = new URI(original.getProtocol(), original.getUserInfo(), original.getHost(), original.getPort(), original.getPath(), original.getQuery(), original.getRef());
         encoded = uri.toURL();
      } catch (URISyntaxException | MalformedURLException e) {
         encoded = null;
      }

      return encoded;
   }

   @SuppressLint("JavaNetURIParseConstructor")
   private static URL escapeBrackets(URL original) {
      URL escaped;
      try {
         // Only brackets are escaped; the single-argument URI constructor then rejects any other
         // illegal character, and the null result sends normalizeUrl on to encodeUrl.
         String str = original.toString().replace("[", "%5B").replace("]", "%5D");
         URI uri = new URI(str);
         escaped = uri.toURL();
      } catch (URISyntaxException | MalformedURLException e) {
         escaped = null;
      }

      return escaped;
   }

   /**
    * Null both when the header is absent and when reading it fails.
    */
   private String getLocation() {
      String location;
      try {
         location = this.connection.getHeaderField("Location");
      } catch (IOException e) {
         restoreInterruptStatus(e);
         location = null;
      }

      return location;
   }

   /**
    * True when URL.toURI accepts the URL's text as a URI.
    */
   private static boolean isValidUri(URL url) {
      boolean isValid = false;

      try {
         url.toURI();
         isValid = true;
      } catch (URISyntaxException e) {
      }

      return isValid;
   }

   /**
    * A failure to read the status becomes UNHANDLED_SERVER_STATUS rather than a connection error.
    */
   private int getStatusCode() throws DownloadException {
      int statusCode;
      try {
         statusCode = this.connection.getResponseCode3();
      } catch (IOException e) {
         restoreInterruptStatus(e);
         throw new DownloadException(DownloadError.UNHANDLED_SERVER_STATUS, "Get statusCode failed: " + e);
      }

      return statusCode;
   }

   /**
    * Makes one request from startPosition to endPosition, with Long.MAX_VALUE meaning no end, and
    * returns the body stream or throws; a redirect and a WAP page reply end in DOWNLOAD_RESTART.
    */
   @Override
   protected final InputStream openStream(long startPosition, long endPosition) throws DownloadException {
      // True when this call follows a redirect; writeRequest receives it.
      boolean iteration = this.redirectState != null;
      CookieManager cookieManager = null;
      URL current;
      if (this.redirectState != null) {
         current = this.redirectState.url;
         cookieManager = this.redirectState.cookies;
         // Cleared at once, so unless this attempt stores a new redirect the next call starts
         // again from this.key.
         this.redirectState = null;
      } else {
         String urlKey = this.key;
         current = UrlUtils.parseUrl(urlKey);
         if (current == null) {
            throw new DownloadException(DownloadError.UNHANDLED_ERROR, "Malformed URL: " + urlKey);
         }

         // Only the first URL is normalized here; redirect targets are normalized before they are
         // stored.
         current = normalizeUrl(current);
      }

      // The pinning trust manager sets this flag on a failure, so a later IOException can be
      // reported as CERTIFICATE_ERROR.
      CertErrorFlag callback = new CertErrorFlag();
      // Stays true unless setup reaches a returnable stream; a swallowed IllegalArgumentException
      // or UnsupportedOperationException leaves it true and ends in the generic connection error.
      boolean done = true;

      setup: {
         try {
            Proxy proxy = ProxyUtils.getProxy(current);
            if (proxy == Proxy.NO_PROXY) {
               this.connection = HttpConnection.open(current);
            } else {
               this.connection = HttpConnection.openWithProxy(current, proxy);
            }

            if (this.connection.connection instanceof HttpsURLConnection) {
               CertificateStore certificateStore = CertificateStore.getInstance();
               HttpConnection conn = this.connection;
               // allowInsecure is handed to the trust manager and also permits https-to-http
               // redirects below.
               boolean isLegacy = this.downloader.request.allowInsecure;

               try {
                  // A new TLS context per connection, with the pinning manager as its only trust
                  // manager and as hostname verifier; if set-up throws, the socket factory is not
                  // replaced.
                  SSLContext sslContext = SSLContext.getInstance("TLS");
                  String host = conn.connection.getURL().getHost();
                  PinningTrustManager pinningTrustManager = new PinningTrustManager(certificateStore, callback, host, isLegacy, (byte) 0);
                  TrustManager[] trustManagers = new TrustManager[]{pinningTrustManager};
                  // No key managers, so no client certificate is offered.
                  sslContext.init(null, trustManagers, certificateStore.secureRandom.get());
                  conn.setSslSocketFactory(sslContext.getSocketFactory());
                  if (conn.connection instanceof HttpsURLConnection) {
                     ((HttpsURLConnection)conn.connection).setHostnameVerifier(pinningTrustManager);
                  }
               } catch (KeyManagementException e) {
               } catch (NoSuchAlgorithmException e) {
               }
            }

            this.connection.setConnectTimeout(30000);
            this.connection.setReadTimeout(30000);
            // A connection that isn't an HttpURLConnection can't take request headers or a range:
            // a resume is refused, otherwise its stream is returned without status handling.
            if (!(this.connection.connection instanceof HttpURLConnection)) {
               if (startPosition > 0L) {
                  throw new DownloadException(DownloadError.RANGE_NOT_SATISFIABLE, "Range download not supported");
               }

               done = false;
               break setup;
            }

            // Redirects are followed by hand so the redirect limit, the https-to-http check and
            // cookie carry-over apply.
            this.connection.setFollowRedirects(false);
            // Only encodings that getTransferStream can decode are offered.
            this.connection.setRequestProperty("Accept-Encoding", "gzip, identity, deflate");
            if (!TextUtils.isEmpty(this.authCredentials)) {
               // NO_WRAP keeps the header on one line.
               String encoded = Base64.encodeToString(this.authCredentials.getBytes(), Base64.NO_WRAP);
               this.connection.setRequestProperty("Authorization", "Basic " + encoded);
            }

            if (!TextUtils.isEmpty(this.proxyCredentials)) {
               this.connection.setRequestProperty("Proxy-Connection", "Keep-Alive");
               String encoded = Base64.encodeToString(this.proxyCredentials.getBytes(), Base64.NO_WRAP);
               this.connection.setRequestProperty("Proxy-Authorization", "Basic " + encoded);
            }

            Download request = this.downloader.request;
            if (!TextUtils.isEmpty(request.getUserAgent())) {
               this.connection.setRequestProperty("User-Agent", request.getUserAgent());
            }

            // Examples: start 6000 with end Long.MAX_VALUE gives bytes=6000-, start 0 with end 999
            // gives bytes=0-999. If-Range sends the ETag, or Last-Modified without one, so a
            // server whose file changed replies 200 with the whole body.
            if (startPosition > 0L || endPosition != Long.MAX_VALUE) {
               String etag = request.getEtag();
               if (TextUtils.isEmpty(etag)) {
                  etag = request.getLastModified();
               }

               if (!TextUtils.isEmpty(etag)) {
                  this.connection.setRequestProperty("If-Range", etag);
               }

               StringBuilder rangeValue = new StringBuilder("bytes=");
               rangeValue.append(startPosition);
               rangeValue.append("-");
               if (endPosition != Long.MAX_VALUE) {
                  rangeValue.append(endPosition);
               }

               this.connection.setRequestProperty("Range", rangeValue.toString());
            }

            // Method and request properties are set before connect, since HttpURLConnection
            // rejects them once connected.
            this.connection.setRequestMethod3(request.getRequestMethod());
            request.writeRequest(this.connection, current, iteration);
            applyCookies(this.connection, current, cookieManager);
            this.connection.connect();
            int statusCode = this.getStatusCode();
            // Passes the value of a response header literally named filename, or null when it is
            // absent.
            this.downloader.request.setFileName(this.connection.getHeaderField("filename"));
            boolean isHtmlMime = false;
            String expectedMime = this.downloader.request.getExpectedType();
            String actualMime = null;
            // HTML is checked only when the request expects a specific non-HTML type; an HTML
            // reply is then rejected after the status switch, unless a redirect or HTTP error is
            // thrown first.
            if (!TextUtils.isEmpty(expectedMime) && !MimeTypeUtils.isHtmlMime(expectedMime)) {
               String mimeType = this.connection.getContentType();
               if (mimeType != null) {
                  actualMime = DownloadFileUtils.stripParameters(mimeType);
                  isHtmlMime = MimeTypeUtils.isHtmlMime(actualMime);
               }
            }

            switch(statusCode) {
            case 200:
               {
                  // Some carrier gateways answer with a WAP page instead of the file.
                  String responseMime;
                  try {
                     responseMime = DownloadFileUtils.stripParameters(this.connection.getContentType());
                  } catch (IOException e) {
                     restoreInterruptStatus(e);
                     throw new DownloadException(DownloadError.UNHANDLED_ERROR, "IOException in handleResponseCode:" + e);
                  }

                  if ("application/vnd.wap.wmlc".equalsIgnoreCase(responseMime)) {
                     throw new DownloadException(DownloadError.DOWNLOAD_RESTART, "CMCC pushs vnd.wap.wmlc");
                  }
               }

               // A 200 to a range request means the server ignored Range and sent the whole body,
               // so resume is turned off; with an HTML reply this is skipped and UNEXPECTED_HTML
               // is thrown instead.
               if (!isHtmlMime && startPosition > 0L) {
                  this.listener.setResumable(false);
                  throw new DownloadException(DownloadError.RANGE_NOT_SATISFIABLE, "Range download not supported");
               }
               break;
            case 206:
               this.listener.setResumable(true);
               break;
            case 301:
            case 302:
            case 303:
               // The sixth consecutive redirect fails, so at most five are followed.
               ++this.redirectCount;
               if (this.redirectCount > 5) {
                  throw new DownloadException(DownloadError.REDIRECT, "Too many redirects");
               }

               String location = this.getLocation();
               if (TextUtils.isEmpty(location)) {
                  throw new DownloadException(DownloadError.UNHANDLED_SERVER_STATUS, "Got " + statusCode + " but no Location");
               }

               URL oldUrl = current;
               // Location may be relative; it is resolved against the URL that returned it.
               current = UrlUtils.resolveUrl(oldUrl, location);
               if (current == null) {
                  throw new DownloadException(DownloadError.UNHANDLED_SERVER_STATUS, "Got " + statusCode + " but Location is malformed: " + location);
               }

               boolean isOldIns = isHttps(oldUrl.getProtocol());
               boolean isNewIns = isHttps(current.getProtocol());
               if (isOldIns && !isNewIns && !this.downloader.request.allowInsecure) {
                  throw new DownloadException(DownloadError.INSECURE_REDIRECT, "Got an insecure redirect from " + oldUrl.getHost() + " to " + current.getHost());
               }

               URL nextUrl = normalizeUrl(current);
               // Cookies are captured under the old URL; the manager later hands only those
               // matching the new URL's domain and path to the next request.
               CookieManager nextCookieManager = this.buildCookieManager(oldUrl);
               this.redirectState = new RedirectState(nextUrl, nextCookieManager, (byte) 0);
               // This attempt ends here; the next openStream call takes the stored target.
               throw new DownloadException(DownloadError.DOWNLOAD_RESTART, "Got " + statusCode + ", will redirect");
            default:
               // A code for which getHttpError returns null is let through and handled like a
               // success below.
               DownloadException downloadException = DownloadFileUtils.getHttpError(statusCode);
               if (downloadException != null) {
                  throw downloadException;
               }
            }

            // Reached only after a non-redirect response, so later redirect chains count from
            // zero.
            this.redirectCount = 0;
            if (isHtmlMime) {
               throw new DownloadException(DownloadError.UNEXPECTED_HTML, "Got " + actualMime + " expected " + expectedMime);
            }

            String etag = this.connection.getHeaderField("ETag");
            if (!TextUtils.isEmpty(etag)) {
               this.listener.setEtag(etag);
            }

            String lastModified = this.connection.getHeaderField("Last-Modified");
            if (!TextUtils.isEmpty(lastModified)) {
               this.listener.setLastModified(lastModified);
            }

            // Marks success so the body stream is returned.
            done = false;
         } catch (IllegalArgumentException e) {
         } catch (UnsupportedOperationException e) {
         } catch (IOException e) {
            restoreInterruptStatus(e);
            // TLS failures surface as IOException; the pinning flag tells a certificate problem
            // apart from a dropped connection.
            DownloadError errorType = callback.certError ? DownloadError.CERTIFICATE_ERROR : DownloadError.CONNECTION_DISCONNECTED;
            throw new DownloadException(errorType, "Connection fails:" + e);
         }
      }

      if (done) {
         throw new DownloadException(DownloadError.UNHANDLED_ERROR, "Failed to establish net connection.");
      } else {
         return this.getTransferStream(startPosition);
      }
   }

   /**
    * Returns true only on the first failure of each kind and only when stored credentials exist,
    * which the next openStream then sends; HTTP credentials are looked up by the failed
    * connection's host, which after a redirect is the target's host.
    */
   @Override
   protected final boolean handleError(DownloadException error) throws InterruptedException {
      switch(error.error) {
      case HTTP_AUTHENTICATE_FAILED:
         if (this.authRetried) {
            return false;
         }

         this.authRetried = true;
         this.authCredentials = this.resolveCredentials(this.connection.connection.getURL().getHost());
         return this.authCredentials != null;
      case PROXY_AUTHENTICATE_FAILED:
         if (this.proxyRetried) {
            return false;
         }

         this.proxyRetried = true;
         // Proxy credentials are looked up by the proxy's host.
         this.proxyCredentials = this.resolveCredentials(DownloadFileUtils.getProxyHost());
         return this.proxyCredentials != null;
      default:
         return false;
      }
   }

   /**
    * Value set by the last getTransferStream call, -1 when unknown.
    */
   @Override
   protected final long getContentLength() {
      return this.contentLength2;
   }

   /**
    * A null connection is skipped, so cancel before openStream or a second cancel does nothing
    * more.
    */
   @Override
   protected final void cancel() {
      if (this.connection != null) {
         this.connection.disconnect3();
      }

      this.connection = null;
   }

   /**
    * Returns a file name derived from Content-Disposition and Content-Type, with this.key passed
    * along as the download's URL.
    */
   @Override
   protected final String getUrlKey() throws DownloadException {
      String fileName;
      try {
         String header = this.connection.getHeaderField("Content-Disposition");
         String mime = this.connection.getHeaderField("Content-Type");
         fileName = DownloadFileUtils.getFileNameFromHeader(header, this.key, mime);
      } catch (IOException e) {
         restoreInterruptStatus(e);
         throw new DownloadException(DownloadError.UNHANDLED_ERROR, "IOException in getDesiredFileName:" + e);
      }

      return fileName;
   }
}

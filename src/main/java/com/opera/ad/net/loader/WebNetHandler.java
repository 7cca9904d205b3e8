/*
 * Fetches a URL as text on the calling thread, following 301 and 302 redirects, and reports to the
 * NetHandler's AdCallback on the main thread. load opens a connection and calls handleConnection
 * with a budget of 20 redirects; each redirect recurses with a new connection and one less.
 * Results are posted as SuccessTask, ResponseErrorTask, RedirectTask or ExceptionTask.
 */
package com.opera.ad.net.loader;

import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import com.opera.ad.net.HttpRequest;
import com.opera.ad.net.NetHandler;
import com.opera.ad.net.callback.AdCallback;
import com.opera.ad.util.ConnectionHelper;
import com.opera.ad.util.ErrorReporter;
import com.opera.ad.util.IoUtils;
import com.opera.ad.util.Logger;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class WebNetHandler extends HttpRequest {
    protected Handler handler = new Handler(Looper.getMainLooper());

    public static WebNetHandler getInstance() {
        return getInstance(WebNetHandler.class);
    }

    public void load(NetHandler handler) {
        final String url = handler.url;
        // Non-network URLs, and exceptions from building the URL or opening the connection, end
        // here without any callback; only the error reporter sees the latter.
        if (URLUtil.isNetworkUrl(url)) {
            try {
                final URL requestURl = new URL(url);
                URLConnection connection = ConnectionHelper.openConnection(requestURl);
                handleConnection(connection, handler, 20);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }

    public void handleConnection(URLConnection connection, NetHandler handler, int maxRedirects) {
        final String url = handler.url;
        final AdCallback callback = handler.callback;
        Logger.verbose("HttpConnection", "log url: " + appendParams(url, handler.params));
        InputStream inputStream = null;
        try {
            send(connection, handler);
            int code = ConnectionHelper.getResponseCode2(connection);
            if (code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP) {

                // Trace from load: calls with budgets 20 down to 1 each follow a redirect, so the
                // 21st consecutive redirect reaches 0 and is reported as an error.
                if (maxRedirects == 0) {
                    this.handler.post(new RedirectTask(this, callback, code));
                    return;
                }
                // get redirect url from "location" header field
                String redirectLocal = connection.getHeaderField("Location");

                // A missing or non-network Location ends the request without any callback.
                if (!URLUtil.isNetworkUrl(redirectLocal)) {
                    return;
                }
                // handler.url is overwritten, so the NetHandler keeps the last redirect target
                // after the call.
                handler.url = redirectLocal;
                // The inner call posts its own result and closes its own connection; this call's
                // finally then disconnects the redirecting connection.
                handleConnection(ConnectionHelper.openConnection(new URL(redirectLocal)), handler, maxRedirects - 1);
                Logger.debug("HttpConnection", "redirect url : " + redirectLocal);
            } else if (code == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                // fetch all the values for each header field
                for (String key : connection.getHeaderFields().keySet()) {
                    String var = connection.getHeaderField(key);
                    Logger.debug("HttpConnection", key + "  " + var);
                }
                String response = readResponse(inputStream);
                this.handler.post(new SuccessTask(this, callback, response, code));
            } else {
                inputStream = ConnectionHelper.getErrorStream2(connection);
                if (inputStream == null) {
                    Logger.debug("HttpConnection", "urlConnection.getErrorStream() == null,respondCode : " + code);
                }
                String errorInfo = readResponse(inputStream);
                this.handler.post(new ResponseErrorTask(this, callback, code, errorInfo));
            }
        } catch (Throwable t) {
            ErrorReporter.report(t);
            Logger.debug("HttpConnection", "network error: " + t.getMessage());
            this.handler.post(new ExceptionTask(this, callback, t));
        } finally {
            if (connection != null) {
                ConnectionHelper.disconnect2(connection);
            }
            IoUtils.close(inputStream);
        }
    }

}

/*
 * Downloads a URL into the file held by a NetHandler on the calling thread and reports to its
 * ActionListener on the main thread. download opens the connection, and handleResponse sends the
 * request, streams a 200 body into the file and posts CompletedTask, LoadedTask, FailedTask or
 * ErrorTask to a main-looper Handler. Its finally disconnects the connection and passes both
 * streams to IoUtils.close on every path.
 */
package com.opera.ad.net.loader;

import android.os.Handler;
import android.os.Looper;
import android.webkit.URLUtil;

import com.opera.ad.listener.ActionListener;
import com.opera.ad.net.HttpRequest;
import com.opera.ad.net.NetHandler;
import com.opera.ad.util.ConnectionHelper;
import com.opera.ad.util.ErrorReporter;
import com.opera.ad.util.IoUtils;
import com.opera.ad.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ApiNetHandler extends HttpRequest {
    static final String TAG = ApiNetHandler.class.getSimpleName();

    /**
     * Handler on the main looper; every listener call in this class runs on the main thread
     * through it, not on the downloading thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ApiNetHandler getInstance() {
        return getInstance(ApiNetHandler.class);
    }

    private void handleResponse(URLConnection connection, NetHandler handler) {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        final ActionListener listener = handler.listener;
        try {
            send(connection, handler);
            int code = ConnectionHelper.getResponseCode2(connection);
            // Any status other than 200, including redirects, goes to the error branch; no
            // redirect is followed here.
            if (code == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                final int contentLength = connection.getContentLength();
                final File file = handler.file;
                fileOutputStream = new FileOutputStream(file);

                // onCompleted is posted before any body bytes are read, so the listener sees it
                // before the file is written, and it fires even if reading later fails.
                this.handler.post(new CompletedTask(this, listener));
                byte[] buffer = new byte[4096];
                while (true) {
                    int read = inputStream.read(buffer);
                    if (read == -1) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                }
                // onLoaded fires only when the byte count matches the declared length, or when the
                // length reads as 0 or is not declared. For example, with a declared length of 5000
                // and only 4096 bytes written, no result is posted.
                if (file.length() == contentLength || contentLength <= 0) {
                    this.handler.post(new LoadedTask(this, listener, file, code));
                }
            } else {
                // Logs a null error stream, then passes whatever readResponse returns as the
                // failure text.
                inputStream = ConnectionHelper.getErrorStream2(connection);
                if (inputStream == null) {
                    Logger.debug(TAG, "urlConnection.getErrorStream() == null,respondCode : " + code);
                }
                final String errorInfo = readResponse(inputStream);
                this.handler.post(new FailedTask(this, listener, errorInfo, code));
            }
        } catch (final IOException e) {
            ErrorReporter.report(e);
            Logger.debug(TAG, "network error : " + e.getMessage());
            this.handler.post(new ErrorTask(this, listener, e));
        } finally {
            if (connection != null) {
                ConnectionHelper.disconnect2(connection);
            }
            IoUtils.close(fileOutputStream);
            IoUtils.close(inputStream);
        }
    }

    public void download(NetHandler handler) {
        final String url = handler.url;
        // A null or non-network URL returns without any callback.
        if (URLUtil.isNetworkUrl(url)) {
            try {
                final URL requestURl = new URL(url);
                URLConnection connection = ConnectionHelper.openConnection(requestURl);
                handleResponse(connection, handler);
            } catch (Throwable t) {
                ErrorReporter.report(t);
            }
        }
    }

}

/*
 * Creates the transfer and the proxy connection task that a scheduled request runs on.
 */
package unnamed;

import android.os.Handler;

import java.net.Proxy;

interface TurboTaskFactory {
  TransferCallback createTransfer(Handler handler, HttpRequest request,
      String userAgent, ConnectionListener callback);
  
  ConnectionState createConnection(int port, HttpRequest request, Proxy proxy, String userAgent, DownloadCallback2 callback);
}

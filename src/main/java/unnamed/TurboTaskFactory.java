package unnamed;

import android.os.Handler;

import java.net.Proxy;

/**
 * Creates the network tasks that run either directly or through a given proxy port.
 */
interface TurboTaskFactory {
  TransferCallback createRequest(Handler handler, HttpRequest request,
      String userAgent, ConnectionListener callback);
  
  ConnectionState createProxiedRequest(int port, HttpRequest request, Proxy proxy, String userAgent, DownloadCallback2 callback);
}

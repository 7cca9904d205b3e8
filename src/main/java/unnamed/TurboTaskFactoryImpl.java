/*
 * Builds what dispatch starts: a handler-driven HandlerRequestTask for transfers, a direct
 * HttpDownload that ignores the proxy for no compression, and a ProxiedTask through the given
 * proxy for every other connection type.
 */
package unnamed;

import android.os.Handler;

import java.net.Proxy;

final class TurboTaskFactoryImpl implements TurboTaskFactory {
  @Override
  public final TransferCallback createTransfer(Handler handler, HttpRequest request, String userAgent, ConnectionListener listener) {
    return new HandlerRequestTask(handler, request, userAgent, listener);
  }
  @Override
  public final ConnectionState createConnection(int connectionType, HttpRequest request, Proxy proxy, String userAgent, DownloadCallback2 callback) {
    switch (connectionType) {
      case CompressionMode.NO_COMPRESSION:
        return new HttpDownload(request, userAgent, callback);
      default:
        return new ProxiedTask(request, proxy, userAgent, callback);
    }
  }
}

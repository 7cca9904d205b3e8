/*
 * Wraps an SSLSocketFactory on Android versions below Lollipop so that every socket it creates has
 * all supported protocols other than SSLv3 and TLSv1 enabled. Each createSocket form delegates and
 * then passes the new socket through disableLegacyProtocols; cipher suite queries go straight to
 * the wrapped factory. wrap and needsWrap decide whether wrapping happens and keep a factory from
 * being wrapped twice.
 */
package unnamed;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

final class SslSocketFactories extends SSLSocketFactory {
    /**
     * Only removed from the supported list; a protocol in this set that is already enabled on the
     * socket stays enabled.
     */
    private static final Set<String> DISABLED_PROTOCOLS = new HashSet(Arrays.asList("SSLv3", "TLSv1"));
    private final SSLSocketFactory delegate;

    private SslSocketFactories(SSLSocketFactory sSLSocketFactory) {
        this.delegate = sSLSocketFactory;
    }

    // Enables every supported protocol except SSLv3 and TLSv1, in addition to the ones already enabled.
    private static Socket disableLegacyProtocols(Socket socket) {
        // Sockets that are not SSLSockets pass through unchanged.
        if (socket instanceof SSLSocket) {
            SSLSocket sSLSocket = (SSLSocket) socket;
            Set<String> set = toSet(sSLSocket.getSupportedProtocols());
            // An empty supported list leaves the socket's enabled protocols untouched, which also
            // keeps the immutable empty set from toSet from being modified.
            if (!set.isEmpty()) {
                set.removeAll(DISABLED_PROTOCOLS);
                Set<String> set2 = toSet(sSLSocket.getEnabledProtocols());
                HashSet hashSet = new HashSet(set2);
                // For example, supported {SSLv3, TLSv1, TLSv1.1, TLSv1.2} with enabled {SSLv3}
                // gives enabled {SSLv3, TLSv1.1, TLSv1.2}.
                hashSet.addAll(set);
                sSLSocket.setEnabledProtocols((String[]) hashSet.toArray(new String[hashSet.size()]));
            }
        }
        return socket;
    }

    private static Set<String> toSet(String[] strArr) {
        if (strArr == null || strArr.length == 0) {
            // Returns an immutable set, so callers only change sets that came from a non-empty
            // array.
            return Collections.emptySet();
        }
        return new HashSet(Arrays.asList(strArr));
    }

    static SSLSocketFactory wrap(SSLSocketFactory sSLSocketFactory) {
        // On Lollipop or later, or for an already wrapped factory, the argument is returned as is.
        return needsWrap(sSLSocketFactory) ? new SslSocketFactories(sSLSocketFactory) : sSLSocketFactory;
    }

    static boolean needsWrap(SSLSocketFactory sSLSocketFactory) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP && !(sSLSocketFactory instanceof SslSocketFactories);
    }

    @Override
    public final Socket createSocket() throws IOException {
        return disableLegacyProtocols(this.delegate.createSocket());
    }

    @Override
    public final Socket createSocket(String str, int i) throws IOException {
        return disableLegacyProtocols(this.delegate.createSocket(str, i));
    }

    @Override
    public final Socket createSocket(String str, int i, InetAddress inetAddress, int i2) throws IOException {
        return disableLegacyProtocols(this.delegate.createSocket(str, i, inetAddress, i2));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i) throws IOException {
        return disableLegacyProtocols(this.delegate.createSocket(inetAddress, i));
    }

    @Override
    public final Socket createSocket(InetAddress inetAddress, int i, InetAddress inetAddress2, int i2) throws IOException {
        return disableLegacyProtocols(this.delegate.createSocket(inetAddress, i, inetAddress2, i2));
    }

    @Override
    public final Socket createSocket(Socket socket, String str, int i, boolean z) throws IOException {
        // Sockets layered over an existing socket get the same protocol change.
        return disableLegacyProtocols(this.delegate.createSocket(socket, str, i, z));
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }
}

/*
 * Answers the SSL warning sheet. Choosing to continue stores the page's certificate for its host
 * in the shared CertificateStore and then lets the web view proceed. The secure choice cancels the
 * load.
 */
package unnamed;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;

import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

final class WebviewBrowserClient$3 implements SslErrorListener {
    final WebviewBrowserClient client;
    final SslError sslError;
    final SslErrorHandler sslHandler;
    
    WebviewBrowserClient$3(final WebviewBrowserClient client, final SslError sslError, final SslErrorHandler sslHandler) {
        this.client = client;
        this.sslError = sslError;
        this.sslHandler = sslHandler;
    }
    
    @Override
    public final void onVisitUnsafe() {
        final CertificateStore instance = CertificateStore.getInstance();
        final String url = this.sslError.getUrl();
        final SslCertificate certificate = this.sslError.getCertificate();
        UiThreads.init();
        // The X509Certificate is read by reflection from SslCertificate's private mX509Certificate
        // field. If this yields null, or the normalized host is empty, nothing is stored, but the
        // load still proceeds.
        final X509Certificate x509Certificate = (X509Certificate)Reflect.getField(certificate, "mX509Certificate");
        if (x509Certificate != null) {
            final String host = HostNames.normalize(UrlUtils.getHost(url));
            if (!TextUtils.isEmpty((CharSequence)host)) {
                // The per-host set is created on first use and changed only while the store's lock
                // is held. A HashSet keeps a repeated certificate once.
                synchronized (instance.lock) {
                    Set<X509Certificate> set;
                    if ((set = instance.trustedCertificates.get(host)) == null) {
                        set = new HashSet<X509Certificate>();
                        instance.trustedCertificates.put(host, set);
                    }
                    set.add(x509Certificate);
                }
            }
        }
        this.sslHandler.proceed();
    }
    
    @Override
    public final void onVisitSecure() {
        this.sslHandler.cancel();
    }
}

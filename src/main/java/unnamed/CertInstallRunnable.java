/*
 * Installs a certificate into the device trust stores through CertificateManager on the calling
 * thread. It then hands a ProxyKeyInstallTask to the proxy thread, so the proxy gets the private
 * key and certificate after the trust side is updated.
 */
package unnamed;

import com.opera.android.turbo.TurboProxy;

public final class CertInstallRunnable implements Runnable {
    final TurboProxy proxy;
    public final byte[] privateKey;
    public final byte[] certificate;


    public CertInstallRunnable(TurboProxy proxy, byte[] privateKey, byte[] certificate) {
        this.proxy = proxy;
        this.privateKey = privateKey;
        this.certificate = certificate;
    }

    @Override
    public final void run() {
        // Actual install certificate.
        CertificateManager.getInstance().installCertificate(certificate);
        TurboProxy.runOnProxyThread(proxy, new ProxyKeyInstallTask(this));
    }
}

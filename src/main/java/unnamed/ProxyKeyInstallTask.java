/*
 * Runs on the proxy thread and hands CertInstallRunnable's private key and certificate to the
 * proxy.
 */
package unnamed;

import com.opera.android.turbo.TurboProxy;

final class ProxyKeyInstallTask implements Runnable {
    final CertInstallRunnable owner;

    ProxyKeyInstallTask(CertInstallRunnable owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TurboProxy.installKeyAndCertificate(owner.proxy, owner.privateKey, owner.certificate);
    }
}

/*
 * Background task that reads the saved CA certificate from app-private storage and installs it
 * through CertificateManager; a failed read passes null, which removes it instead. When a key
 * store exists, the task also runs itself on the thread pool to build the shared SSL context
 * early. onPostExecute opens the certificate gate that TurboStartTask blocks on, whatever was
 * read.
 */
package unnamed;

import android.os.AsyncTask;

import com.opera.android.turbo.TurboProxy;

import java.security.KeyStore;

public final class CaCertLoadTask extends AsyncTask<Void, Void, byte[]> implements Runnable {
    final TurboProxy proxy;

    private CaCertLoadTask(TurboProxy proxy) {
        this.proxy = proxy;
    }

    CaCertLoadTask(TurboProxy proxy, byte b) {
        this(proxy);
    }

    @Override
    protected final byte[] doInBackground(Void... params) {
        byte[] cert = FileUtils.readFile(AppContext.getContext(), "ca_cert.der");
        CertificateManager certManager = CertificateManager.getInstance();
        certManager.installCertificate(cert);
        if (certManager.keyStore.get() != null) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(this);
        }
        return cert;
    }

    @Override
    protected final void onPostExecute(byte[] result) {
        TurboProxy.getCertificateReady(proxy).open();
    }

    @Override
    public final void run() {
        UiThreads.dispose();
        CertificateManager certManager = CertificateManager.getInstance();
        UiThreads.dispose();
        KeyStore keyStore = certManager.keyStore.get();
        if (keyStore != null) {
            // The returned context is dropped; the call only fills CertificateManager's cached
            // context.
            certManager.getSslContext(keyStore);
        }
    }
}

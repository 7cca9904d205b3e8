/*
 * Supplies the reflective system certificate installer. Below API 19 it returns null, which also
 * disables the key store route; otherwise it returns the primary lookup, or the fallback when that
 * lookup returns null.
 */
package unnamed;

import android.os.Build;

final class LibcoreCertProvider extends Lazy {
    final CertificateManager owner;

    LibcoreCertProvider(CertificateManager owner) {
        this.owner = owner;
    }

    @Override
    protected final Object compute() {
        if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)) {
            CertInstallMethods a = CertInstallMethods.create();
            if (a == null) {
                a = CertInstallMethods.createFallback();
            }
            return a;
        }
        return null;
    }
}

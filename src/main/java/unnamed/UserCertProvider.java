/*
 * Callable behind CertificateManager's lazy user installer; CertificateManager checks its result
 * for null.
 */
package unnamed;

import java.util.concurrent.Callable;

final class UserCertProvider implements Callable<UserCertInstaller> {
    final CertificateManager owner;

    UserCertProvider(CertificateManager owner) {
        this.owner = owner;
    }

    @Override
    public final UserCertInstaller call() {
        return UserCertInstaller.create();
    }
}

package unnamed;

/**
 * Lazily provides the user certificate installer.
 */
final class UserCertProvider extends Lazy {
    final CertificateManager owner;

    UserCertProvider(CertificateManager owner) {
        this.owner = owner;
    }

    @Override
    protected final Object compute() {
        return UserCertInstaller.create();
    }
}

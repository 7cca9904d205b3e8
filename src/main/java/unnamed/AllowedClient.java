package unnamed;

/**
 * One caller that may bind to the app's services: its name, package, whether it is a release
 * build, and its signing certificate (Base64, no whitespace).
 */
public final class AllowedClient {
    public final String name;
    public final String packageName;
    public final boolean release;
    public final String signingCertificate;

    public AllowedClient(String name, String packageName, boolean release, String signingCertificate) {
        this.name = name;
        this.packageName = packageName;
        this.release = release;
        this.signingCertificate = signingCertificate;
    }
}

/*
 * Describes a package by name, signing certificate bytes and version code, with the certificate's
 * SHA-256 hex digest computed on first request.
 */
package unnamed;

public final class PackageInfo2 {
    public final String packageName;
    public final byte[] certificateBytes;
    public final long versionCode;
    private String certificate;

    private PackageInfo2(String packageName, byte[] certificateBytes, long versionCode) {
        this.packageName = packageName;
        this.certificateBytes = certificateBytes;
        this.versionCode = versionCode;
    }

    public static PackageInfo2 create(String packageName, byte[] certificateBytes, long versionCode) {
        return new PackageInfo2(packageName, certificateBytes, versionCode);
    }

    public final String getCertificate() {
        // Locking on the byte array means concurrent callers compute the digest once and then
        // share the cached string.
        synchronized (certificateBytes) {
            if (certificate == null) {
                certificate = StringUtils.nullToEmpty(PackageUtils.sha256Hex(certificateBytes));
            }
            return certificate;
        }
    }
}

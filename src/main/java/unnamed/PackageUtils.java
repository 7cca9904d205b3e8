/*
 * Queries installed packages through PackageManager for a version code and signing-certificate
 * bytes, checks a package's certificate against given bytes, and hex-encodes SHA-256 digests. The
 * certificate paths accept a package only if it has exactly one signature, which is parsed as
 * X.509 and re-encoded before use. Errors such as an unknown package or an unparseable certificate
 * come back as 0, null or false rather than as exceptions.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Locale;

public final class PackageUtils {

    public static int getVersionCode(final Context context, final String packageName) {
        final PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (final PackageManager.NameNotFoundException e) {
            // An unknown package yields 0, which callers cannot tell apart from a real version
            // code of 0.
            return 0;
        }
        return packageInfo.versionCode;
    }

    private static Signature getSingleSignature(final PackageInfo packageInfo) {
        final Signature[] signatures = packageInfo.signatures;
        // A null array, an empty array and one with several signers all give null, so multi-signer
        // packages never match.
        return (signatures != null && signatures.length == 1) ? signatures[0] : null;
    }

    public static String sha256Hex(final byte[] bytes) {
        try {
            final MessageDigest digest = MessageDigest.getInstance("SHA256");
            if (digest != null) {
                final byte[] messageDigest = digest.digest(bytes);
                final BigInteger number = new BigInteger(1, messageDigest);
                // The width is twice the digest length, e.g. 64 hex digits for 32 bytes, so
                // leading zero bytes that BigInteger drops are padded back as zeros.
                return String.format(Locale.US, "%0" + (messageDigest.length << 1) + "x", number);
            }
        } catch (final NoSuchAlgorithmException ignored) {
        }
        return null;
    }

    public static boolean matchesSignature(final PackageInfo packageInfo, final byte[] certificate) {
        // packageInfo must have been fetched with signatures, as getCertificateBytes does;
        // otherwise this returns false.
        final Signature sig = getSingleSignature(packageInfo);
        if (sig != null) {
            try {
                final byte[] bs = encodeCertificate(sig);
                return Arrays.equals(certificate, bs);
            } catch (CertificateException ignored) {
            }
        }
        return false;
    }

    private static byte[] encodeCertificate(final Signature sig)
            throws CertificateException {
        final CertificateFactory cf = CertificateFactory.getInstance("X509");
        if (cf == null) {
            return null;
        }
        final X509Certificate cert = (X509Certificate) cf
                .generateCertificate(new ByteArrayInputStream(sig.toByteArray()));
        return cert.getEncoded();
    }

    @SuppressLint("PackageManagerGetSignatures")
    public static byte[] getCertificateBytes(final Context context, final String packageName) {
        try {
            final PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            final Signature sig = getSingleSignature(info);
            if (sig != null) {
                return encodeCertificate(sig);
            }
        } catch (PackageManager.NameNotFoundException | CertificateException ignored) {
        }
        return null;
    }
}

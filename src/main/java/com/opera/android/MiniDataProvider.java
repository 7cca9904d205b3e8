/*
 * Serves one read-only row of data usage figures to other apps, but only to callers with an
 * approved signing key. query maps the calling UID to its first package and uses
 * matchesSignatureHash to compare that package's signing key hash with each entry in
 * signatureHashes. The request must also be the bare /DataUsageStats path. Totals then come from
 * CompressionStats, or else from legacy values in the private preferences file, and those legacy
 * values are removed once CompressionStats reads successfully.
 */
package com.opera.android;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Binder;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Locale;

import unnamed.CompressionStats;
import unnamed.DeviceInfo;

public class MiniDataProvider extends ContentProvider {

    /**
     * SHA-1 hashes of the signing certificate public keys of the callers allowed to query.
     */
    private static final String[] signatureHashes = new String[] {
        "375364b5948c32f18feba1210d58f244ee768db5",
        "a57f755e3d92b228e94eed5b5bf7ceab54644a94",
    };

    private SharedPreferences getPreferences() {
        return getContext().getSharedPreferences("mini_data_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Returns true only when the package has exactly one signature and the SHA-1 of its
     * certificate's encoded public key, written as hex, equals hash. Certificate or digest errors
     * give false, and so does a null signatureHash, since equalsIgnoreCase(null) is false.
     */
    private static boolean matchesSignatureHash(Context context, String packageName,
            String hash) {
        try {
            Signature[] signatures = DeviceInfo.getSignatures(context, packageName);
            if (signatures != null && signatures.length == 1) {
                Signature signature = signatures[0];
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X509");
                MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
                String signatureHash = null;
                if (certificateFactory != null && messageDigest != null) {
                    X509Certificate x509cert = (X509Certificate) certificateFactory.generateCertificate(
                            new ByteArrayInputStream(signature.toByteArray()));
                    byte[] publicKey = messageDigest.digest(x509cert.getPublicKey().getEncoded());
                    // A positive BigInteger drops leading zero bytes, so the format pads to twice
                    // the digest length: a 20-byte SHA-1 gives "%040x", which keeps all 40 digits
                    // even when the first byte is 0x00.
                    BigInteger number = new BigInteger(1, publicKey);
                    String bits = "%0" + (publicKey.length << 1) + "x";
                    signatureHash = String.format(Locale.US, bits, number);
                }
                return hash.equalsIgnoreCase(signatureHash);
            }
        } catch (CertificateException | NoSuchAlgorithmException e) {
        }
        return false;
    }


    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Only query is supported; getType, insert, delete and update always throw.
     */
    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int callingUid = Binder.getCallingUid();
        // A UID can be shared by several packages, but only the first one returned is checked.
        String[] packages = getContext().getPackageManager().getPackagesForUid(callingUid);
        boolean validSignature = false;
        if (packages != null && packages.length != 0) {
            for (String hash : signatureHashes) {
                if (matchesSignatureHash(getContext(), packages[0], hash)) {
                    validSignature = true;
                    break;
                }
            }
        }
        // Only callers signed with one of the known certificates may query.
        if (validSignature == false) {
            throw new SecurityException();
        }

        // Support only querying for all data stats in one row.
        if (projection != null || selection != null || selectionArgs != null
                || sortOrder != null) {
            throw new IllegalArgumentException(
                    "projection, selection, selectionArgs and sortOrder not supported");
        }
        // Only the path is compared, so the URI's authority is not checked here.
        if (!"/DataUsageStats".equals(uri.getPath())) {
            throw new IllegalArgumentException("Unknown URI path");
        }

        // Both entries stay 0 when CompressionStats fails and no legacy preferences exist, so the
        // cursor then reports zero usage.
        long[] values = new long[] {0, 0};
        SharedPreferences pref = getPreferences();
        final boolean valuesInPreferences = pref.contains("TotalData");

        // readStats fills values in place, and its return value picks the source. True means the
        // current stats win and the legacy keys are dropped. False falls back to preferences: for
        // example, stored TotalData=500 and CompressedData=200 give the row (500, 200).
        if (CompressionStats.readStats(getContext(), values)) {
            // Make sure old data is erased.
            if (valuesInPreferences) {
                SharedPreferences.Editor editor = getPreferences().edit();
                editor.remove("TotalData");
                editor.remove("CompressedData");
                editor.apply();
            }
        } else if (valuesInPreferences) {
            // Could not read compression stats, fall back to old preferences.
            values[0] = pref.getLong("TotalData", 0);
            // This defaults to 0 if only TotalData was stored.
            values[1] = pref.getLong("CompressedData", 0);
        }

        // Column order matches values, with index 0 as TotalData and index 1 as CompressedData.
        MatrixCursor cursor = new MatrixCursor(new String[] {"TotalData", "CompressedData"}, 1);
        cursor.addRow(new Object[] {values[0], values[1]});
        return cursor;
    }
}

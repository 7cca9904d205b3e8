package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a text was signed with the private key matching a public key: the key is an RSA
 * key in X.509 form (DER, or PEM text with base64 data), the signature a base64 SHA-1 with RSA
 * signature of the text's UTF-8 bytes.
 */
final class SignatureVerifier {
    private PublicKey publicKey;

    /** Reads the key; false when it can't be read or parsed. */
    final boolean loadPublicKey(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        byte[] data = out.toByteArray();
        String text = new String(data, Charset.forName("US-ASCII"));
        if (text.contains("-----BEGIN")) {
            String body = text.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
            try {
                data = Base64.decode(body, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                return false;
            }
        }
        try {
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(data));
            return true;
        } catch (GeneralSecurityException e) {
            publicKey = null;
            return false;
        }
    }

    /** False without a loaded key, a text or a signature, or when the signature doesn't match. */
    final boolean verify(String text, String signature) {
        if (publicKey == null || text == null || signature == null) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(text.getBytes(Charset.forName("UTF-8")));
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }
}

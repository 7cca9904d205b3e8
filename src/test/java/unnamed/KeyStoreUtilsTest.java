package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The proxy's trust store: the app's own store combined with the platform's CA store (as the
 * certificate manager builds it).
 */
@RunWith(RobolectricTestRunner.class)
public class KeyStoreUtilsTest {
    private static final String PROXY_CA =
            "MIICADCCAWmgAwIBAgIUBTAdPED30C21UxSqQsb3C9TAuOgwDQYJKoZIhvcNAQEL" +
            "BQAwEjEQMA4GA1UEAwwHdGVzdC1jYTAeFw0yNjEyMTQwNDMzMDBaFw0zNjEyMTEw" +
            "NDMzMDBaMBIxEDAOBgNVBAMMB3Rlc3QtY2EwgZ8wDQYJKoZIhvcNAQEBBQADgY0A" +
            "MIGJAoGBAJV+lNpEut2IiYvK05D23GC0q7ig8/nwk/u/DxF4AQuPLTvDQO1ZClMj" +
            "iYDg2zmg4FmFzGRn+oPqrwFfSC8UjcoRCFP+FAYZBn+N/h6cYQJPLtqf5XZt876d" +
            "fXK+eToZTGpsTF9vQI9N2WDkkAVGqEiufHdKhRG6eVdnLYi5w/3RAgMBAAGjUzBR" +
            "MB0GA1UdDgQWBBSRPQMxIroE4GnPF3zlXT4WoXBjeDAfBgNVHSMEGDAWgBSRPQMx" +
            "IroE4GnPF3zlXT4WoXBjeDAPBgNVHRMBAf8EBTADAQH/MA0GCSqGSIb3DQEBCwUA" +
            "A4GBAB0SDHv0UUezAAifuIErU/wWjXD/8tNU+7oAR19Sv2HMs2vZD2iIAx4KmgKR" +
            "Ouf5XRbky57CVq9FoTIpaWksSYxXmxnugmhaD2zBDt8Zhb/WlPvws0I5/pP0CPoI" +
            "fKC87qBkfG/zYRKx7RG9A8xWhvHnq7bb2SPRFaggNnIMtfCj";
    private static final String PLATFORM_CA =
            "MIICAjCCAWugAwIBAgIUMjvSBeEATVe+lf6DuoN30GadKG4wDQYJKoZIhvcNAQEL" +
            "BQAwEzERMA8GA1UEAwwIb3RoZXItY2EwHhcNMjYxMjE0MDQzMzAwWhcNMzYxMjEx" +
            "MDQzMzAwWjATMREwDwYDVQQDDAhvdGhlci1jYTCBnzANBgkqhkiG9w0BAQEFAAOB" +
            "jQAwgYkCgYEApF3c16eFbdCzvT07+IeYVMKsr3hE4b4X+r5XMWvLRUXl4A2qZX7Y" +
            "IKAcVEhm+zrZZU7JxhxofhZ1j59RXmYshJ8YZzQ+aPzLQiah0o6qIjIorCde+Vwd" +
            "x85wv6ogYAmVosym5Fjqkr71v3UjHqaBxrXAOrdsBycpKrIU3iew9+cCAwEAAaNT" +
            "MFEwHQYDVR0OBBYEFGnMGnykXK6BJ2JoktWZ47KKxaN3MB8GA1UdIwQYMBaAFGnM" +
            "GnykXK6BJ2JoktWZ47KKxaN3MA8GA1UdEwEB/wQFMAMBAf8wDQYJKoZIhvcNAQEL" +
            "BQADgYEAe15N4+Ca04r5LYp6CQ12KgTs0ErXV5KSmkqsSql8C1/6WVrBBQnoqjBT" +
            "S25Y9DoHxmxEBcowH7+O47zY9ifmkRtxO+3g4bkXSdZ2ihWa9c5XxOhyxWFPUbDu" +
            "a5GrDWB0kBiaqlh7mvMDq/xPdO8+Y5Oe803zgb/1aALCoYY0cC0=";

    private static Certificate certificate(String base64) throws Exception {
        return CertificateFactory.getInstance("X.509").generateCertificate(
                new ByteArrayInputStream(Base64.decode(base64, Base64.DEFAULT)));
    }

    @Test
    public void combinedStoreReadsBothAndWritesOnlyTheFirst() throws Exception {
        KeyStore platform = KeyStore.getInstance(KeyStore.getDefaultType());
        platform.load(null, null);
        Certificate platformCa = certificate(PLATFORM_CA);
        platform.setCertificateEntry("platform-ca", platformCa);

        KeyStore own = KeyStore.getInstance(KeyStore.getDefaultType());
        KeyStore combined = KeyStoreUtils.combine(own, platform);
        // Loading the combined store loads the app's own store; the platform's entries stay.
        combined.load(null, null);
        Certificate proxyCa = certificate(PROXY_CA);
        combined.setCertificateEntry("opera-ca", proxyCa);

        assertTrue(combined.containsAlias("platform-ca"));
        assertTrue(combined.isCertificateEntry("opera-ca"));
        assertEquals(platformCa, combined.getCertificate("platform-ca"));
        assertEquals("opera-ca", combined.getCertificateAlias(proxyCa));
        Set<String> aliases = new HashSet<>(Collections.list(combined.aliases()));
        assertEquals(new HashSet<>(java.util.Arrays.asList("opera-ca", "platform-ca")), aliases);
        assertEquals(2, combined.size());
        assertTrue(own.containsAlias("opera-ca"));
        assertFalse(platform.containsAlias("opera-ca"));

        // Removing the proxy's certificate leaves the platform's.
        combined.deleteEntry("opera-ca");
        assertFalse(combined.containsAlias("opera-ca"));
        assertEquals(1, combined.size());
    }
}

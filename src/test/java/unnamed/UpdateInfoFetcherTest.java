package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The update check's build-info request, against the local update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoFetcherTest {
    private static final byte[] CERT = "certificate".getBytes(StandardCharsets.UTF_8);

    private LocalServers server;
    private SSLSocketFactory previousFactory;

    @Before
    public void setUp() throws Exception {
        server = new LocalServers();
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(LocalServers.clientSocketFactory());
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.close();
    }

    private UpdateInfoFetcher fetcher(String baseUrl, String channel, long resumeFrom) {
        return new UpdateInfoFetcher(baseUrl, PackageInfo2.create("com.opera.android", CERT, 100),
                "opera", channel, resumeFrom, "play", "mini", "mini");
    }

    @Test
    public void fetchReadsTheOfferedBuildAndSendsTheDeviceDetails() throws Exception {
        server.buildInfo = "{\"check_frequency\":86400,\"allow_checks_on_mobile\":true,"
                + "\"allow_download_on_mobile\":false,\"version_code\":200,\"apk\":\"" + server.baseUrl()
                + "/apk\",\"size\":5,\"checksum\":\"abc\",\"id\":7,\"upgrading_type\":1}";

        UpdateCheckResult result = fetcher(server.baseUrl() + "/api/builds/", null, 0).fetch();

        assertEquals(86400, result.checkFrequency);
        assertTrue(result.allowChecksOnMobile);
        assertFalse(result.allowDownloadOnMobile);
        assertEquals(200, result.versionCode);
        assertEquals(server.baseUrl() + "/apk", result.apkLocation);
        assertEquals(5, result.apkSize);
        assertEquals("abc", result.checksum);
        assertEquals(7, result.promptId);
        assertEquals(1, result.upgradingType);
        assertTrue(result.hasApk());

        String uri = server.requests.get(0).uri;
        assertTrue(uri, uri.startsWith("/api/builds/?"));
        assertTrue(uri, uri.contains("product=mini"));
        assertTrue(uri, uri.contains("package=com.opera.android"));
        assertTrue(uri, uri.contains("version_code=100"));
        assertTrue(uri, uri.contains("branding=opera"));
        assertTrue(uri, uri.contains("abi="));
        assertTrue(uri, uri.contains("certificate=" + PackageUtils.sha256Hex(CERT)));
        // Without a branding channel the parameter is left out.
        assertFalse(uri, uri.contains("branding_channel_id"));
    }

    @Test
    public void noOfferedVersionNeedsNoApkAndShortFrequenciesAreRaised() throws Exception {
        server.buildInfo = "{\"check_frequency\":3600,\"allow_checks_on_mobile\":false,"
                + "\"allow_download_on_mobile\":false}";

        UpdateCheckResult result = fetcher(server.baseUrl() + "/api/builds/", "beta", 0).fetch();

        assertEquals(0, result.versionCode);
        assertNull(result.apkLocation);
        assertFalse(result.hasApk());
        assertEquals(43200, result.checkFrequency);
        // Missing upgrading type means the default type 2.
        assertEquals(2, result.upgradingType);
        assertTrue(server.requests.get(0).uri.contains("branding_channel_id=beta"));
    }

    @Test
    public void nothingNewSinceTheLastCheckGivesNull() throws Exception {
        server.buildInfo = null;
        assertNull(fetcher(server.baseUrl() + "/api/builds/", null, System.currentTimeMillis()).fetch());
    }

    @Test
    public void failedRequestsAndBadAnswersThrow() throws Exception {
        try {
            fetcher(server.baseUrl() + "/missing/", null, 0).fetch();
            fail();
        } catch (HttpStatusException e) {
            assertEquals(404, e.statusCode);
        }

        // A version without its apk fields is a broken answer.
        server.buildInfo = "{\"check_frequency\":86400,\"allow_checks_on_mobile\":true,"
                + "\"allow_download_on_mobile\":true,\"version_code\":200}";
        try {
            fetcher(server.baseUrl() + "/api/builds/", null, 0).fetch();
            fail();
        } catch (JSONException expected) {
        }

        // Build info is only taken over HTTPS; the request never reaches a server.
        try {
            fetcher("http://127.0.0.1:9/api/builds/", null, 0).fetch();
            fail();
        } catch (NotHttpsException expected) {
        }
    }

    @Test
    public void aFetcherIsUsedOnce() throws Exception {
        server.buildInfo = "{\"check_frequency\":86400,\"allow_checks_on_mobile\":true,"
                + "\"allow_download_on_mobile\":true}";
        UpdateInfoFetcher fetcher = fetcher(server.baseUrl() + "/api/builds/", null, 0);
        fetcher.fetch();
        try {
            fetcher.fetch();
            fail();
        } catch (IOException e) {
            assertEquals("Cancelled", e.getMessage());
        }
        assertEquals(1, server.requests.size());
    }
}

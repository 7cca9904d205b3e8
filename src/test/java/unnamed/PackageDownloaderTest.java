package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The package (apk) download: fresh, resumed and failed runs against the local update server. */
@RunWith(RobolectricTestRunner.class)
public class PackageDownloaderTest {
    private LocalServers server;
    private SSLSocketFactory previousFactory;
    private SharedPreferences prefs;
    private File file;
    private final List<String> events = new ArrayList<>();
    private final DownloadListener2 listener = new DownloadListener2() {
        @Override
        public void onError(int statusCode, IOException exception, long startOffset, long endOffset) {
            events.add("error " + statusCode + " " + startOffset);
        }

        @Override
        public void onFinished(int statusCode, long startOffset, long endOffset) {
            events.add("finished " + statusCode + " " + startOffset + " " + endOffset);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new LocalServers();
        server.apk = new byte[100000];
        for (int i = 0; i < server.apk.length; i++) {
            server.apk[i] = (byte) (i * 31);
        }
        previousFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(LocalServers.clientSocketFactory());
        Context context = RuntimeEnvironment.getApplication();
        prefs = context.getSharedPreferences("package_download", Context.MODE_PRIVATE);
        file = new File(context.getCacheDir(), "update.apk");
        file.delete();
        ShadowStatFs.registerStats(file.getParentFile(), 100000, 100000, 100000);
    }

    @After
    public void tearDown() {
        HttpsURLConnection.setDefaultSSLSocketFactory(previousFactory);
        server.close();
    }

    private int download(String url, long version) {
        return new DownloadRequest(url, version, prefs, file, listener).downloader.download();
    }

    @Test
    public void freshDownloadSavesTheFileAndIsNotFetchedAgain() throws Exception {
        assertEquals(DownloadStatus.SUCCESS, download(server.baseUrl() + "/apk", 7));

        assertArrayEquals(server.apk, Files.readAllBytes(file.toPath()));
        assertEquals(Arrays.asList("finished 200 0 100000"), events);
        assertFalse(prefs.getBoolean("pkg.ongoing", true));

        // The same URL and version are complete: nothing is requested.
        assertEquals(DownloadStatus.SUCCESS, download(server.baseUrl() + "/apk", 7));
        assertEquals(1, server.requests.size());

        // A new version is fetched again from the start.
        assertEquals(DownloadStatus.SUCCESS, download(server.baseUrl() + "/apk", 8));
        assertEquals(2, server.requests.size());
        assertArrayEquals(server.apk, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void interruptedDownloadResumesWhereTheFileEnds() throws Exception {
        String url = server.baseUrl() + "/apk";
        Files.write(file.toPath(), Arrays.copyOf(server.apk, 30000));
        prefs.edit().putBoolean("pkg.ongoing", true).putString("pkg.url", url).putLong("pkg.version", 7).apply();

        assertEquals(DownloadStatus.SUCCESS, download(url, 7));

        assertArrayEquals(server.apk, Files.readAllBytes(file.toPath()));
        assertEquals(Arrays.asList("finished 206 30000 70000"), events);
    }

    @Test
    public void partialFileOfAnotherVersionIsDownloadedFromTheStart() throws Exception {
        String url = server.baseUrl() + "/apk";
        Files.write(file.toPath(), new byte[] {1, 2, 3});
        prefs.edit().putBoolean("pkg.ongoing", true).putString("pkg.url", url).putLong("pkg.version", 6).apply();

        assertEquals(DownloadStatus.SUCCESS, download(url, 7));

        assertArrayEquals(server.apk, Files.readAllBytes(file.toPath()));
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("finished 200 "));
    }

    @Test
    public void failuresAreReported() throws Exception {
        server.apk = null;
        assertEquals(DownloadStatus.FAILED, download(server.baseUrl() + "/apk", 7));
        assertEquals(Arrays.asList("error 404 0"), events);
        assertFalse(file.exists());

        // Plain HTTP is refused before anything is written.
        events.clear();
        assertEquals(DownloadStatus.FAILED, download("http://127.0.0.1:1/apk", 7));
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("error "));
    }

    @Test
    public void tooLittleFreeSpaceStopsTheDownload() throws Exception {
        ShadowStatFs.registerStats(file.getParentFile(), 10, 10, 10);

        assertEquals(DownloadStatus.NO_SPACE, download(server.baseUrl() + "/apk", 7));

        // The run stays marked unfinished, so a later run can try again.
        assertTrue(prefs.getBoolean("pkg.ongoing", false));
    }
}

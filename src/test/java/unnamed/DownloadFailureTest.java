package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The failure a download keeps and saves: no cause means no failure, and a saved failure reads back
 * with its cause and message.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadFailureTest {

    @Test
    public void savedFailureReadsBackWithCauseAndMessage() throws Exception {
        DownloadFailure failure = DownloadFailure.of(DownloadError.NOT_ENOUGH_SPACE, "disk full");
        JSONObject saved = new JSONObject(failure.toJson().toString());

        DownloadFailure restored = DownloadFailure.fromJson(saved);

        assertEquals(DownloadError.NOT_ENOUGH_SPACE, restored.failureCause);
        assertEquals("disk full", restored.failureMessage);
    }

    @Test
    public void noCauseOrNoJsonGivesNoFailure() {
        assertNull(DownloadFailure.of(null, "ignored"));
        assertNull(DownloadFailure.fromJson(null));
    }

    @Test
    public void exceptionKeepsItsErrorAndMessage() {
        DownloadFailure failure = DownloadFailure.fromException(new DownloadException(DownloadError.TIMEOUT, "slow server"));

        assertEquals(DownloadError.TIMEOUT, failure.failureCause);
        assertEquals("slow server", failure.failureMessage);
    }

    @Test
    public void onlyCertificateAndInsecureRedirectErrorsAreSecurityErrors() {
        assertTrue(DownloadError.isSecurityError(DownloadError.CERTIFICATE_ERROR));
        assertTrue(DownloadError.isSecurityError(DownloadError.INSECURE_REDIRECT));
        assertFalse(DownloadError.isSecurityError(DownloadError.SERVER_GONE));
        assertFalse(DownloadError.isSecurityError(null));
    }
}

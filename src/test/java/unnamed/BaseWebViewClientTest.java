package unnamed;

import static org.junit.Assert.assertEquals;

import android.net.Uri;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A web view page's load counts as failed only for errors of the page itself. */
@RunWith(RobolectricTestRunner.class)
public class BaseWebViewClientTest {
    static final class Client extends BaseWebViewClient {
        final List<Boolean> results = new ArrayList<>();

        Client() {
            super("test");
        }

        @Override
        public void onLoadFinished(boolean success) {
            results.add(success);
        }
    }

    static WebResourceRequest request(final boolean mainFrame) {
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return Uri.parse("http://example.com/a.png");
            }

            @Override
            public boolean isForMainFrame() {
                return mainFrame;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return false;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    static WebResourceError error() {
        return new WebResourceError() {
            @Override
            public int getErrorCode() {
                return -2;
            }

            @Override
            public CharSequence getDescription() {
                return "host lookup";
            }
        };
    }

    @Test
    public void subresourceErrorsLeaveThePageLoadedAndPageErrorsLastOneLoad() {
        Client client = new Client();
        client.onReceivedError(null, request(false), error());
        client.onPageFinished(null, "http://example.com/");
        client.onReceivedError(null, request(true), error());
        client.onPageFinished(null, "http://example.com/");
        client.onPageFinished(null, "http://example.com/");
        assertEquals(java.util.Arrays.asList(true, false, true), client.results);
    }

    @Test
    public void anOldStyleErrorOrACertificateErrorFailsTheLoad() {
        Client client = new Client();
        client.onReceivedError(null, -6, "connect", "http://example.com/");
        client.onPageFinished(null, "http://example.com/");
        client.onReceivedSslError(null, null, null);
        assertEquals(java.util.Arrays.asList(false, false), client.results);
    }
}

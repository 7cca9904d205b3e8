/*
 * Serializes a snapshot entry into a binary envelope at construction and POSTs it as the uncached
 * request body. Callers wait on done and then read resultCode. -5 marks success and -1 an echo
 * mismatch. A negative code from consumeRetry marks a network failure, and a non-2xx status is
 * stored as the status itself. The callbacks that finish the upload set resultCode before counting
 * down the latch.
 */
package unnamed;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.CountDownLatch;

final class OspUploadRequest extends HttpRequest {
    private static final String endpoint;
    private static final Charset utf8 = Charset.forName("UTF-8");

    static {
        endpoint = AppConstants.flags == ServerEnvironment.LOCAL ? "http://upload-local.example/ospdump/v1/binary" :
                (AppConstants.flags == ServerEnvironment.TEST ? "https://upload-test.example:444/v1/binary" :
                        "https://upload.example/v1/binary");
    }

    final CountDownLatch done = new CountDownLatch(1);
    private final byte[] payload;
    /**
     * Record name the server must echo back for success; null skips the check.
     */
    private final String expectedResponse;
    private final boolean compressionAllowed;
    int resultCode;
    private int errorCode = 0;

    OspUploadRequest(SnapshotEntry state) {
        // The stats server's address is a setting, so a build or a test can point it elsewhere;
        // without one the server environment's address is used.
        super(AppContext.getPreferences(PrefName.OBML_STATS).getString("upload.url", endpoint),
                HttpMethod2.POST, TaskConfig.UPLOAD);
        expectedResponse = state.record.getName();
        compressionAllowed = state.allowed;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            ProtoMessage message = state.record;
            boolean compressed = state.hasSourceId;

            // === Envelope header ===
            stream.write(0);
            // protocol version, big-endian:
            int v = message.protocolVersion;
            // write keeps only the low 8 bits, so the shifts emit the int most significant byte
            // first: version 258 gives bytes 00 00 01 02.
            stream.write(v >> 24);
            stream.write(v >> 16);
            stream.write(v >> 8);
            stream.write(v);
            // message id, only when set:
            int id = message.messageId;
            // A negative id means unset and writes nothing.
            if (id >= 0) ProtoMessage.writeVarint(stream, id);

            // === Message body ===
            message.writeTo(stream, compressed);
        } catch (IOException ex) {
        }
        payload = stream.toByteArray();
    }

    @Override
    protected void setSink(HeaderEditor request) {
        super.setSink(request);
        // The local environment gets no authorization header.
        if (AppConstants.flags != ServerEnvironment.LOCAL) {
            request.setHeader("authorization", "Basic " + Base64.encodeToString("OSP_CLIENT_KEY_PLACEHOLDER:".getBytes(utf8), Base64.NO_WRAP));
        }
        request.setHeader("content-length", String.valueOf(payload.length));
        request.setHeader("content-type", "application/x-osp");
        request.setBodyBytes(payload);
    }

    @Override
    protected void onError(boolean cache, String text) {
        // errorCode stays 0 unless consumeRetry saw an offline, timeout or aborted action.
        resultCode = errorCode;
        done.countDown();
    }

    @Override
    protected boolean consumeRetry(int action) {
        switch (action) {
            case ConnectionType.OFFLINE:
                errorCode = -2;
                break;

            case ConnectionType.TIMEOUT:
                errorCode = -3;
                break;

            case ConnectionType.ABORTED:
                errorCode = -4;
                break;
        }
        // Never asks for a retry; it only remembers which failure code to report.
        return false;
    }

    @Override
    protected boolean onResponse(HttpResponse response) throws IOException {
        // With no expected name, any response counts as success.
        if (expectedResponse == null) {
            resultCode = -5;
            done.countDown();
            return true;
        }
        byte[] body = response.getBody();
        if (body == null) {
            // A missing body is reported as -200 and returns false without counting down done.
            UploadFailedException.report(-200);
            return false;
        }
        String str = new String(body);
        // In the local environment a 201 succeeds whatever the body says. Otherwise the body must
        // equal the record name, so a reply "abc" for the name "abd" gives -1. The body is decoded
        // with the platform default charset.
        resultCode = (AppConstants.flags != ServerEnvironment.LOCAL || response.getStatusCode() != 201)
                && !str.equals(expectedResponse) ? -1 : -5;
        done.countDown();
        return true;
    }

    @Override
    protected boolean onConnected(CompressionMode2 negotiatedCompression, boolean previousFailed) {
        // Local uploads accept only no compression. Elsewhere OBML compression is required when
        // the entry allows it and the Discover setting has the option flag; otherwise no
        // compression is required.
        return AppConstants.flags == ServerEnvironment.LOCAL ?
                negotiatedCompression == CompressionMode2.NO_COMPRESSION :
                compressionAllowed && ((DiscoverSettings) DiscoverCategoriesSetting.getInstance().getValue()).hasOption(67108864) ?
                        negotiatedCompression == CompressionMode2.OBML :
                        negotiatedCompression == CompressionMode2.NO_COMPRESSION;
    }

    @Override
    protected boolean usesCache() {
        return false;
    }

    @Override
    protected boolean onOtherStatus(HttpResponse response) throws IOException {
        int statusCode = response.getStatusCode();
        // Every non-201 status is reported, 2xx ones included: 404 ends with resultCode 404, while
        // 200 is reported and then handled by onResponse.
        if (statusCode != 201) {
            UploadFailedException.report(statusCode);
        }
        if (statusCode / 100 != 2) {
            resultCode = statusCode;
            done.countDown();
            return true;
        }
        return onResponse(response);
    }
}

package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.opera.android.net.FetchRequest;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Hands a native fetch's progress, posted by {@link FetchRequestCallback} through the request,
 * to the native side on the main thread, after storing what the native getters read (code,
 * headers, received length, status) under the request's lock. Messages: 0 the response started
 * (arg1 code, arg2 1 when the fetch stops there, obj the headers), 1 the content length (obj a
 * Long), 2 received data (obj the bytes), 3 finished, 4 failed. Once the request is stopped (its
 * timeout set to 0) nothing more reaches the native side.
 */
public final class FetchRequestHandler extends Handler {
    // The status values are a reading, not settled by the code.
    public static final int STATUS_STARTED = 1;
    public static final int STATUS_FINISHED = 2;
    public static final int STATUS_FAILED = 3;

    private static final AtomicLong nextId = new AtomicLong(1);

    private final FetchRequest request;
    /** The id the native calls carry (a reading, not settled by the code: fetches numbered as made). */
    private final long requestId = nextId.getAndIncrement();

    public FetchRequestHandler(FetchRequest request, Looper looper) {
        super(looper);
        this.request = request;
    }

    @Override
    public final void handleMessage(Message message) {
        synchronized (FetchRequest.getLock(request)) {
            if (FetchRequest.getTimeout(request) == 0) {
                return;
            }
            switch (message.what) {
                case 0:
                    FetchRequest.setResponseCode(request, message.arg1);
                    FetchRequest.setResponseHeaders(request, (String[]) message.obj);
                    FetchRequest.setStatus(request, message.arg2 == 1 ? STATUS_FINISHED : STATUS_STARTED);
                    break;
                case 2:
                    FetchRequest.setReceivedLength(request,
                            FetchRequest.getReceivedLength(request) + ((byte[]) message.obj).length);
                    break;
                case 3:
                    FetchRequest.setStatus(request, STATUS_FINISHED);
                    break;
                case 4:
                    FetchRequest.setStatus(request, STATUS_FAILED);
                    break;
                default:
                    break;
            }
        }
        switch (message.what) {
            case 0:
                FetchRequest.callNativeStarted(request, requestId);
                if (message.arg2 == 1) {
                    FetchRequest.callNativeFinished(request, requestId);
                }
                break;
            case 1:
                FetchRequest.callNativeExpect(request, requestId, (Long) message.obj);
                break;
            case 2:
                FetchRequest.callNativeReceived(request, requestId, (byte[]) message.obj);
                break;
            case 3:
                FetchRequest.callNativeFinished(request, requestId);
                break;
            case 4:
                FetchRequest.callNativeFailed(request, requestId);
                break;
            default:
                break;
        }
    }
}

package om;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Stand-in for the native fetcher of the library "om" behind unnamed.NativeRequest: a request is a
 * plain HTTP GET (redirects followed) on a background thread, and its result or failure is handed
 * back to the request on the main thread, as the native side would call it back. The handle is
 * nonzero while the fetch runs; {@link ShadowRequestScheduler} cancels one by its handle, after
 * which nothing is handed back.
 */
@Implements(className = "unnamed.NativeRequest")
public class ShadowNativeRequest {
    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Set<Long> running = ConcurrentHashMap.newKeySet();
    private static final ExecutorService fetcher = Executors.newCachedThreadPool();

    @RealObject
    private Object request;

    @Implementation
    protected long a(final String url, int priority, int flags) {
        final long handle = nextHandle.getAndIncrement();
        final Object target = request;
        final Handler main = new Handler(Looper.getMainLooper());
        running.add(handle);
        fetcher.execute(new Runnable() {
            @Override
            public void run() {
                final Object[] result = fetch(url);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (running.remove(handle)) {
                            deliver(target, result);
                        }
                    }
                });
            }
        });
        return handle;
    }

    static void cancel(long handle) {
        running.remove(handle);
    }

    /** The arguments of the success callback, or of the failure callback when the fetch failed. */
    private static Object[] fetch(String url) {
        long start = SystemClock.uptimeMillis();
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(30000);
            connection.setInstanceFollowRedirects(true);
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        body.write(buffer, 0, n);
                    }
                } finally {
                    in.close();
                }
            }
            List<String> headers = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
                if (entry.getKey() == null) {
                    continue;
                }
                for (String value : entry.getValue()) {
                    headers.add(entry.getKey());
                    headers.add(value);
                }
            }
            byte[] data = body.toByteArray();
            int loadTime = (int) (SystemClock.uptimeMillis() - start);
            return new Object[] {connection.getURL().toString(), connection.getContentType(), status,
                    (long) data.length, loadTime, headers.toArray(new String[0]), data, "http/1.1", 0};
        } catch (IOException | RuntimeException e) {
            return new Object[] {true, '\0', -1};
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static void deliver(Object target, Object[] args) {
        try {
            Method callback;
            if (args.length == 3) {
                callback = target.getClass().getDeclaredMethod("a", boolean.class, char.class, int.class);
            } else {
                callback = target.getClass().getDeclaredMethod("a", String.class, String.class, int.class,
                        long.class, int.class, String[].class, byte[].class, String.class, int.class);
            }
            callback.setAccessible(true);
            callback.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}

package unnamed;

import com.opera.android.turbo.TurboProxy;

import java.util.concurrent.TimeUnit;

import org.robolectric.shadows.ShadowLooper;

/**
 * The compression proxy's start (TurboStartTask, in the background) ends on the main thread, where
 * it posts the proxy's state on the event bus. A test that started the program waits for that end,
 * so that it does not come in a later test, among that test's objects.
 */
public final class TurboStart {
    private TurboStart() {
    }

    public static void awaitEnd() throws InterruptedException {
        for (int i = 0; i < 300 && TurboProxy.instance != null && !TurboProxy.instance.ready.get(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
    }
}

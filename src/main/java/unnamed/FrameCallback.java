/*
 * Times paint passes of a RootView by hooking the view tree's draw callbacks, and records each
 * measured time under the paint trace category. It also records under paintSp while the root view
 * is profiling. The constructor registers the callback with the observer, and unregister must be
 * called with the same instance to stop it.
 */
package unnamed;

import android.view.ViewTreeObserver;

import com.opera.android.custom_views.RootView;

public final class FrameCallback
        implements ViewTreeObserver.OnDrawListener, Runnable {
    private final PausableTimer frameClock;

    final RootView rootView;

    private final ViewTreeObserver observer;

    private FrameCallback(RootView rootView, ViewTreeObserver observer) {
        this.rootView = rootView;
        this.frameClock = new PausableTimer();
        this.observer = observer;
        this.observer.addOnDrawListener(this);
    }

    public FrameCallback(RootView rootView, ViewTreeObserver observer, byte ignored) {
        this(rootView, observer);
    }

    /**
     * TraceCategory.paint is initialised again after each sample is recorded.
     */
    private void recordFrame(long nanos) {
        if (RootView.isProfiling(rootView)) {
            TraceCategory.paintSp.record(nanos);
        }
        TraceCategory.paint.record(nanos);
        TraceCategory.paint.init();
    }

    public static void unregister(FrameCallback metronome) {
        metronome.observer.removeOnDrawListener(metronome);
    }

    @Override
    public final void onDraw() {
        // A zero startTime means no frame is being timed.
        if (frameClock.startTime != 0) {
            frameClock.pause();
            recordFrame(frameClock.takeAccumulated());

            // Restart the clock for the next frame
            frameClock.startTime = System.nanoTime();
        } else {
            // For the first frame, the posted run call closes the measurement, so it covers the
            // time until the UI thread reaches the posted callback.
            frameClock.startTime = System.nanoTime();

            // Finish the measurement once the posted callback runs
            rootView.post(this);
        }
    }

    /**
     * Records the time since the clock was started, once the callback posted by onDraw runs.
     */
    @Override
    public final void run() {
        frameClock.pause();
        recordFrame(frameClock.takeAccumulated());
    }
}

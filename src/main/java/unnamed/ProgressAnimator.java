/*
 * Drives a simulated progress value from 0 to 10000 on the UI thread, reposting itself every 200
 * ms until stopped. start resets state and begins the ticks; setProgress and the public complete
 * flag steer the value, and stop reports 10000 and cancels pending ticks.
 */
package unnamed;

public final class ProgressAnimator implements Runnable {
	
    private static final int MAX_INCREMENT = 800;
    private final AnimatedProgressListener listener;

    private boolean running;
    private int currentValue, lastReported;
    private int progress;
    public boolean complete;

    public ProgressAnimator(AnimatedProgressListener listener) {
        this.listener = listener;
    }

    private void update() {
    	final int targetValue = (complete ? 95 : 60) * 100;
        // Each tick moves half the remaining gap to the target, capped at 400; from 0 toward 6000
        // it goes 400, 800, and so on. A value above the target is held, never lowered.
        final int value = Math.min(MAX_INCREMENT,
        		Math.max(targetValue, currentValue) - currentValue) / 2 + currentValue;
        // Progress above 20 adds 25 per point, e.g. 60 adds 1000; the result is kept within 300 to
        // 10000.
        final int adjustedValue = MathUtils.clamp(value + Math.max(0, progress - 20) * 100 / 4, 300, 10000);
        if (adjustedValue != lastReported) {
            listener.onProgress(adjustedValue);
            lastReported = adjustedValue;
        }
        currentValue = value;
        UiThreads.postDelayed(this, 200);
    }

    public final void start() {
        if (!running) {
            running = true;
            progress = 0;
            currentValue = 0;
            lastReported = 0;
            complete = false;
            listener.onProgress(0);
            update();
        }
    }
    
    public final void setProgress(final int progress) {
    	this.progress = progress;
    	if (progress >= 80) {
            this.progress = 100;
    		stop();
    	}
    }

	public final void stop() {
        if (running) {
            running = false;
            listener.onProgress(10000);
            UiThreads.cancel(this);
        }
    }

	@Override
	public final void run() {
		update();
	}
}

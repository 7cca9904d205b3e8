/*
 * Keeps one process-wide animation frame time and a count of open batches. getFrameTime samples
 * the clock lazily, and refreshFrameTime takes a new sample and clears the animating flag once no
 * batches remain. beginBatch and endBatch are meant to be called in pairs. isBatching reads the
 * flag, not the counter.
 */
package unnamed;

import android.view.animation.AnimationUtils;

public final class AnimationClock2
{
    private static long frameTime;
    private static int activeAnimations;
    private static boolean animating;
    
    static {
        AnimationClock2.frameTime = 0L;
    }
    
    public static long getFrameTime() {
        // Zero means no sample has been taken yet, so only the first call reads the clock; later
        // calls return the cached time until refreshFrameTime runs.
        if (AnimationClock2.frameTime == 0L) {
            refreshFrameTime();
        }
        return AnimationClock2.frameTime;
    }
    
    public static void refreshFrameTime() {
        AnimationClock2.frameTime = AnimationUtils.currentAnimationTimeMillis();
        // Animating is cleared only at a frame update, so it stays true until the next frame after
        // the last endBatch.
        if (AnimationClock2.activeAnimations == 0) {
            AnimationClock2.animating = false;
        }
    }
    
    public static void beginBatch() {
        ++AnimationClock2.activeAnimations;
        AnimationClock2.animating = true;
    }
    
    public static void endBatch() {
        --AnimationClock2.activeAnimations;
    }
    
    public static boolean isBatching() {
        return AnimationClock2.animating;
    }
}

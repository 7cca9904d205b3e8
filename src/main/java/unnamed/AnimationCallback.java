/*
 * Receives progress values and a final signal from running section animations.
 */
package unnamed;

public interface AnimationCallback
{
    void onAnimationsFinished();

    void onAnimationProgress(float f);
}

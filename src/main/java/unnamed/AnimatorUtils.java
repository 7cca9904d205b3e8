/*
 * Plays a list of animators together in an AnimatorSet, and adds a zero-change placeholder so the
 * set lasts as long as the longest start delay plus duration among them.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import java.util.List;

public final class AnimatorUtils {
	public static void playWithPlaceholder(AnimatorSet target, List<Animator> animators) {
		int count = animators.size();
		long duration = 0;
		for (int i = 0; i < count; i++) {
			Animator animator = animators.get(i);
			// For example, delays of 0 and 100 ms with durations of 300 and 150 ms give max(300,
			// 250) = 300 ms.
			duration = Math.max(duration, animator.getStartDelay() + animator.getDuration());
		}

		// Placeholder animator to force the AnimatorSet to take the specified duration
		ValueAnimator placeholder = ValueAnimator.ofInt(0, 0);
		placeholder.setDuration(duration);
		// The caller's list is changed, with the placeholder inserted at index 0.
		animators.add(0, placeholder);

		target.playTogether(animators);
	}

}

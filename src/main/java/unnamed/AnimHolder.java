package unnamed;

import android.animation.Animator;
import android.view.animation.Animation;

/**
 * Descriptor that holds one or the other and makes sure that
 * at least one of them is always present for consistency
 */
final class AnimHolder
{
	public final Animator animator;
	public final Animation animation;
	AnimHolder(Animator animator)
	{
		super();
		this.animation = null;
		this.animator = animator;
		if(animator == null)
		{
			throw new IllegalStateException("Animator cannot be null");
		}
	}
	AnimHolder(Animation animation)
	{
		super();
		this.animation = animation;
		this.animator = null;
		if(animation == null)
		{
			throw new IllegalStateException("Animation cannot be null");
		}
	}
}

package unnamed;

/**
 * Posted when some fragment is attached or detached.
 */
public class FragmentAttachEvent
{

	public final Object fragment;
	public final boolean attached;

	/**
	 * attached is true on attach and false on detach.
	 */
	FragmentAttachEvent(final boolean attached, final Object fragment)
	{
		this.attached = attached;
		this.fragment = fragment;
	}

}

package unnamed;

/**
 * Base tag for toast task data
 */
public abstract class ToastBase
{
	/**
	 * Wraps the builder shared by all toast event types.
	 */
	public final ToastBuilder toast;
	protected ToastBase(ToastBuilder toast)
	{
		super();
		this.toast = toast;
	}
}

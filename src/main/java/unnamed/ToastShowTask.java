package unnamed;

/**
 * UI and lifecycle display task
 */
public class ToastShowTask extends ToastBase
{
	/**
	 * Event asking to show or hide the builder's toast.
	 */
	public final boolean visible;
	ToastShowTask(ToastBuilder builder, boolean visible)
	{
		super(builder);
		this.visible = visible;
	}
}

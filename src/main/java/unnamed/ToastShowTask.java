package unnamed;

/**
 * UI and lifecycle display task
 */
public class ToastShowTask extends ToastBase
{
	/**
	 * Event asking to show the builder's toast; visible true shows it at once, ahead of the
	 * toasts that wait (hiding is asked with ToastText and ToastView).
	 */
	public final boolean visible;
	ToastShowTask(ToastBuilder builder, boolean visible)
	{
		super(builder);
		this.visible = visible;
	}
}

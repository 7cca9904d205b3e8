package unnamed;

/**
 * Callback interface that handles object visibility state
 */
public interface ToastCallback
{
	/**
	 * Called when this object is displayed
	 */
	public void onShow();

	/**
	 * Called when this object is hidden
	 */
	public boolean onDismiss();
}

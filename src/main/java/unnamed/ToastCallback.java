package unnamed;

/**
 * Callback interface that handles object visibility state
 */
public interface ToastCallback
{
	/**
	 * Called when the snackbar went away without its action being pressed (timed out or replaced)
	 */
	public void onShow();

	/**
	 * Called when the snackbar's action is pressed; returns whether the snackbar goes away
	 */
	public boolean onDismiss();
}

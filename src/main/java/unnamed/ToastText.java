/*
 * Subclass of ToastBase that only passes the toast builder to it.
 */
package unnamed;

public class ToastText extends ToastBase
{
	public ToastText(ToastBuilder builder)
	{
		super(builder);
	}
}

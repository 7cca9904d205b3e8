/*
 * Carries a toast builder through ToastBase and adds no state of its own.
 */
package unnamed;

public class ToastView extends ToastBase
{
	public ToastView(ToastBuilder builder)
	{
		super(builder);
	}
}

/*
 * Event wrapper that carries a toast builder and adds nothing to ToastBase.
 */
package unnamed;

public class ToastCustom extends ToastBase
{
	public ToastCustom(ToastBuilder builder)
	{
		super(builder);
	}
}

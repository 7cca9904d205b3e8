/*
 * Callbacks for a tab index, tab sizing metrics, and show and hide events.
 */
package unnamed;

public interface TabListener2
{

	public void onTabIndex(int i);

	public void onMetrics(Metrics2 o);

	public void onShow();

	public void onHide();
}

/*
 * A source that delivers item batches to the set callback, with an enabled flag and a priority.
 */
package unnamed;

public interface ItemSource
{
	public void setCallback(ItemBatchListener listener);

	boolean isEnabled();

	int getPriority();
}

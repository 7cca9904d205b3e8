package unnamed;

/**
 * A simple callback for when the bounds of a view change.
 */
public interface BoundsChangeListener {

	/**
	 * Triggered after a view's bounds changed.
	 * @param left the new left bound
	 * @param top the new top bound
	 * @param right the new right bound
	 * @param bottom the new bottom bound
	 */
	public void onBoundsChanged(int left, int top, int right, int bottom);

}

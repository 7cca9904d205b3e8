package unnamed;

public interface ScrollableView {
	/**
	 * Height in pixels.
	 */
	public int getHeight();

	public int getScrollY();

	public boolean isAtTop();

	public boolean isAtBottom();

	/**
	 * Scrolls smoothly by the given amount.
	 */
	public void smoothScrollBy(int x, int y);

	/** Please refer to the method {@link android.view.View#getLocationOnScreen(int[])}. */
	public void getLocationOnScreen(int[] location);
}

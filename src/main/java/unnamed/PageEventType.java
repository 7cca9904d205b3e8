/*
 * Integer codes for page events: OPENED is 1 and CLOSED is 2.
 */
package unnamed;

public final class PageEventType {
	public static final int OPENED = 1;
	public static final int CLOSED = 2;

	private static final int[] VALUES = { OPENED, CLOSED };

	protected PageEventType() { }
}

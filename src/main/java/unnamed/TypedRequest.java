/*
 * Pairs an item with a request type and a delay. Only the delayed factory sets a real delay; the
 * others use -1.
 */
package unnamed;

public class TypedRequest {
	public final RequestType type;
	public final CompressionMode2 item;
	public final long delayMs;

	private TypedRequest(RequestType type, CompressionMode2 item, long delayMs) {
		this.type = type;
		this.item = item;
		this.delayMs = delayMs;
	}

	public static TypedRequest createDefault(CompressionMode2 item) {
		return new TypedRequest(RequestType.DEFAULT, item, -1);
	}

	public static TypedRequest createWithDelay(CompressionMode2 item, long delayMs) {
		return new TypedRequest(RequestType.DELAYED, item, delayMs);
	}

	public static TypedRequest createImmediate(CompressionMode2 item) {
		return new TypedRequest(RequestType.IMMEDIATE, item, -1);
	}
}

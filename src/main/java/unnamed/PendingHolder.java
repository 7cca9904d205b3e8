/*
 * Single slot: takePending returns the stored parser and clears it, so a repeat call gets null.
 */
package unnamed;

public final class PendingHolder {
	public NewsJsonParser result;
	public DoneCallback listener;

	public final NewsJsonParser takePending() {
		final NewsJsonParser result = this.result;
		this.result = null;
		return result;
	}
}

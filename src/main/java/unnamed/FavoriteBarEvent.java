/*
 * Event posted after a favorites bar action succeeds, carrying the ON, OFF or AUTO target.
 */
package unnamed;

public class FavoriteBarEvent {
	public final FavoriteBarActionKind target;

	public FavoriteBarEvent(final FavoriteBarActionKind target) {
		this.target = target;
	}
}

package unnamed;

/**
 * Bus event that carries the target mode for the favorites bar.
 */
public class FavoriteBarEvent {
	public final Mode8 target;

	public FavoriteBarEvent(final Mode8 target) {
		this.target = target;
	}
}

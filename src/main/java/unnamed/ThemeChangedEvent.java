/*
 * Event posted at the end of a theme refresh, carrying the theme that is now selected.
 */
package unnamed;

public class ThemeChangedEvent {

	public final ThemeColor theme;

	ThemeChangedEvent(ThemeColor theme) {
		this.theme = theme;
	}
}

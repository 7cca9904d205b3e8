/*
 * Callback that ThemeColors.refreshTheme runs on views and on view tags.
 */
package unnamed;

public interface ViewAction {
	void apply2();
}

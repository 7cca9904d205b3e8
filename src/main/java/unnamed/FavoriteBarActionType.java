/*
 * Lists the three favorites bar action kinds, each with the integer code written into the action
 * bundle.
 */
package unnamed;

public enum FavoriteBarActionType {
	SHOW_ADS(0),
	SHOW_FAVORITE(1),
	SHOW_UI(2);

	public final int typeCode;

	FavoriteBarActionType(final int typeCode) {
		this.typeCode = typeCode;
	}
}

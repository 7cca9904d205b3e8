/*
 * Fills static lookup tables that turn constants into case numbers starting at 1; any entry not
 * assigned stays 0, which matches no case. Each assignment sits in its own try, so a constant
 * missing at runtime (NoSuchFieldError) leaves only that entry at 0 and the class still
 * initializes.
 */
package unnamed;

// Maps enum values to the case indices used by switch statements
final class SwitchMapHolder {

	/**
	 * Sized by OptionKind.values() but indexed by the int constant minus 1: FIRST fills index
	 * FIRST - 1 with 1, and SECOND fills index SECOND - 1 with 2.
	 */
	static final int[] optionKindMap = new int[OptionKind.values().length];
	static final int[] browserEngineMap;
	static final int[] defaultBrowserActionMap;
	static final int[] newsSourceMap;

	static {
		try {
			optionKindMap[OptionKind.FIRST - 1] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			optionKindMap[OptionKind.SECOND - 1] = 2;
		} catch (NoSuchFieldError e) {
		}
		// Indexed by ordinal: OBML maps to 1, WebviewTurbo to 2 and WebviewDirect to 3, and any
		// other mode reads 0.
		browserEngineMap = new int[PageMode.values().length];
		try {
			browserEngineMap[PageMode.OBML.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			browserEngineMap[PageMode.WebviewTurbo.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			browserEngineMap[PageMode.WebviewDirect.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		// Indexed by ordinal: AutomaticSetDefault maps to 1, SettingsSetDefault to 2 and
		// ClearDefault to 3.
		defaultBrowserActionMap = new int[DefaultDialogType.values().length];
		try {
			defaultBrowserActionMap[DefaultDialogType.AutomaticSetDefault.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			defaultBrowserActionMap[DefaultDialogType.SettingsSetDefault.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			defaultBrowserActionMap[DefaultDialogType.ClearDefault.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		// Indexed by ordinal: NewsFeed maps to 1 and Discover to 2.
		newsSourceMap = new int[NewsSource2.values().length];
		try {
			newsSourceMap[NewsSource2.NewsFeed.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			newsSourceMap[NewsSource2.Discover.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}
}

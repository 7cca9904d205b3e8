/*
 * Maps the current network's connection subtype to a short label, and rounds a frequency down to
 * one decimal place.
 */
package unnamed;

public final class NetworkTypeHelper {
	/**
	 * Example: 2.47 becomes floor(24.7) / 10 = 2.4.
	 */
	static double floorToTenth(double frequency) {
		return Math.floor(10 * frequency) / 10;
	}

	/** Returns the name of the current connection type. */
	public static String getNetworkType() {
		String str;
		switch (AppContext.getNetworkManager().getCurrentNetwork().getConnectionSubtype()) {
			case ConnectionSubtype.WIFI:
				str = "wifi";
				break;
			case ConnectionSubtype.MOBILE_4G:
			case ConnectionSubtype.MOBILE_LTE:
				str = "4g";
				break;
			case ConnectionSubtype.MOBILE_3G:
				str = "3g";
				break;
			case ConnectionSubtype.MOBILE_2G:
				str = "2g";
				break;
			// Any subtype not listed above, as well as UNKNOWN, yields "unknown".
			case ConnectionSubtype.UNKNOWN:
			default:
				str = "unknown";
				break;
		}
		return str;
	}
}

package unnamed;

import android.text.TextUtils;

/**
 * Finds the country the device is in when the SIM does not tell: the country of the mobile network
 * if there is one, else the country of the system locale.
 */
final class CountryDetector {
    private static CountryDetector instance;

    private CountryDetector() {
    }

    static CountryDetector getInstance() {
        if (instance == null) {
            instance = new CountryDetector();
        }
        return instance;
    }

    CountryInfo getCountryInfo() {
        String network = DeviceInfo.getNetworkCountry();
        if (!TextUtils.isEmpty(network)) {
            return new CountryInfo(network, CountryInfo.SOURCE_NETWORK);
        }
        String locale = BrowserData.getLocaleCountry();
        return new CountryInfo(TextUtils.isEmpty(locale) ? null : locale, CountryInfo.SOURCE_LOCALE);
    }
}

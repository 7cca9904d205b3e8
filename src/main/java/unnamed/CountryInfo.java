package unnamed;

/**
 * A country the device was found to be in, as a 2-letter code (null when unknown), with where the
 * finding came from.
 */
final class CountryInfo {
    static final int SOURCE_NETWORK = 0;
    static final int SOURCE_LOCALE = 1;

    final String countryCode;
    final int source;

    CountryInfo(String countryCode, int source) {
        this.countryCode = countryCode;
        this.source = source;
    }
}

package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

/**
 * One regional news edition: its news hosts (https and http), its account host, and the
 * mobile country codes, country and (optional) language it serves.
 */
class Endpoint {
    final String newsHttpsUrl;
    final String newsHttpUrl;
    final String accountUrl;
    private final List<String> mobileCountryCodes;
    private final String country;
    private final String language;

    Endpoint(String newsHttpsUrl, String newsHttpUrl, String accountUrl, List<String> mobileCountryCodes, String country) {
        this(newsHttpsUrl, newsHttpUrl, accountUrl, mobileCountryCodes, country, null);
    }

    Endpoint(String newsHttpsUrl, String newsHttpUrl, String accountUrl, List<String> mobileCountryCodes, String country, String language) {
        this.newsHttpsUrl = newsHttpsUrl;
        this.newsHttpUrl = newsHttpUrl;
        this.accountUrl = accountUrl;
        this.mobileCountryCodes = mobileCountryCodes;
        this.country = country;
        this.language = language;
    }

    /**
     * An endpoint that serves every country (the fallback).
     */
    Endpoint(String newsHttpsUrl, String newsHttpUrl, String accountUrl) {
        this(newsHttpsUrl, newsHttpUrl, accountUrl, Collections.<String>emptyList(), null, null);
    }

    /**
     * A chosen edition decides by its country and language; without one the SIM country (an
     * ISO code or a carrier id starting with the mobile country code), the subscriber id and
     * then the device locale decide. The endpoint's language, when it has one, must match too.
     */
    boolean matches(Language edition, String carrierCountry, String locationCountry, String locationLanguage, String subscriberId) {
        if (country == null) {
            return true;
        }
        if (edition != null) {
            return country.equalsIgnoreCase(edition.country)
                    && (language == null || language.equalsIgnoreCase(edition.language));
        }
        boolean countryMatches;
        if (!TextUtils.isEmpty(carrierCountry)) {
            countryMatches = country.equalsIgnoreCase(carrierCountry) || startsWithCountryCode(carrierCountry);
        } else if (!TextUtils.isEmpty(subscriberId)) {
            countryMatches = startsWithCountryCode(subscriberId);
        } else {
            countryMatches = country.equalsIgnoreCase(locationCountry);
        }
        return countryMatches && (language == null || language.equalsIgnoreCase(locationLanguage));
    }

    private boolean startsWithCountryCode(String id) {
        for (String code : mobileCountryCodes) {
            if (id.startsWith(code)) {
                return true;
            }
        }
        return false;
    }
}

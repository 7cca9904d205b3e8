/*
 * Chooses which news and account hosts the app talks to. A fixed, ordered table of endpoints is
 * tested against the caller's language and device signals: carrier country or carrier id, locale
 * country and language, and subscriber id. The first entry that accepts them becomes a HostsConfig
 * tagged as an application fallback. A reverse lookup maps a known pair of news URLs back to the
 * account URL of the entry that holds them. Both methods are static and read only the table built
 * once at class load.
 */
package unnamed;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

class EndpointRegistry {
    private static final String TAG;
    /**
     * Order is significant because resolveEndpoints returns the first match. A more specific entry
     * must come before any broader one it overlaps, and the DefaultEndpoint at the end is tried
     * only after every other entry declines. Arrays.asList gives a fixed-size list, so add or
     * remove throw UnsupportedOperationException.
     */
    private static final List<Endpoint> ENDPOINTS;

    static {
        TAG = EndpointRegistry.class.getSimpleName();
        // Each entry holds three URLs (https, http, then an account host), a list of code strings
        // and one or two further codes; the matching rules belong to Endpoint.matches. Several
        // entries share the same http and account URLs and differ only in the https URL and codes,
        // which is why findAccountUrl checks both news URLs together.
        ENDPOINTS = Arrays.asList(new Endpoint[]{
                new Endpoint(
                        "https://news-sg.newsfeed.example/",
                        "http://news-sg.newsfeed.example/", "https://account-id.newsfeed.example/",
                        Collections.singletonList("510"), "id"),
                new Endpoint(
                        "https://news-in.newsfeed.example/",
                        "http://news-in.newsfeed.example/", "https://account-id.newsfeed.example/",
                        Arrays.asList("404", "405"), "in"),
                new Endpoint(
                        "https://news-in.newsfeed.example/bd/bn/",
                        "http://news-in.newsfeed.example/", "https://account-id.newsfeed.example/",
                        Collections.singletonList("470"), "bd", "bn"),
                new Endpoint(
                        "https://news-in.newsfeed.example/pk/ur/",
                        "http://news-in.newsfeed.example/", "https://account-id.newsfeed.example/",
                        Collections.singletonList("410"), "pk", "ur"),
                new Endpoint(
                        "https://news-af.newsfeed.example/za/en/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("655"), "za"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ng/en/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("621"), "ng"),
                new Endpoint(
                        "https://news-af.newsfeed.example/tz/en/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("640"), "tz"),
                new Endpoint(
                        "https://news-af.newsfeed.example/gh/en/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("620"), "gh"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ke/en/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("639"), "ke"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ru/ru/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("250"), "ru", "ru"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ua/ru/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("255"), "ua", "ru"),
                new Endpoint(
                        "https://news-af.newsfeed.example/by/ru/",
                        "http://news-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("257"), "by", "ru"),
                new Endpoint(
                        "https://news-af.newsfeed.example/zm/en/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("645"), "zm", "en"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ug/en/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("641"), "ug", "en"),
                new Endpoint(
                        "https://news-af.newsfeed.example/zw/en/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("648"), "zw", "en"),
                new Endpoint(
                        "https://news-af.newsfeed.example/mw/en/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("650"), "mw", "en"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ss/en/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("659"), "ss", "en"),
                new Endpoint(
                        "https://news-af.newsfeed.example/cm/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("624"), "cm", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/cd/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("630"), "cd", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/bj/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("616"), "bj", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/bf/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("613"), "bf", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/gn/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("611"), "gn", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/sn/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("608"), "sn", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ml/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("610"), "ml", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ne/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("614"), "ne", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/rw/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("635"), "rw", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/ci/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("612"), "ci", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/bi/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("642"), "bi", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/mg/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("646"), "mg", "fr"),
                new Endpoint(
                        "https://news-af.newsfeed.example/td/fr/",
                        "http://cdn-af.newsfeed.example/", "https://account-af.newsfeed.example/",
                        Collections.singletonList("622"), "td", "fr"),
                new DefaultEndpoint(
                        "https://news.feed-api.example/", "http://news.feed-api.example/", "https://account-us.newsfeed.example/")
        });
    }

    /**
     * Builds the HostsConfig for the first table entry that matches the given language and the
     * device's current signals. The signals are read once up front, so every entry is judged
     * against the same snapshot. Throws IllegalStateException when no entry matches or every
     * matching entry has a malformed URL.
     */
    static HostsConfig resolveEndpoints(final Language language) {
        String carrierCountryCode = DeviceInfo.getCountryIso();
        // TextUtils.isEmpty covers both null and empty, so a missing country ISO falls back to the
        // carrier id. That value then fills the same carrierCountryCode argument.
        if (TextUtils.isEmpty(carrierCountryCode)) {
            carrierCountryCode = DeviceInfo.getCarrierId();
        }
        // Country and language come from the default Locale at call time, so a locale change
        // affects the next resolution.
        final String locationCountry = LocaleUtils.getCountryCode(Locale.getDefault());
        final String locationLanguage = LocaleUtils.getLanguageCode(Locale.getDefault());
        final String subscriberId = DeviceInfo.getSubscriberId();

        // Table order decides ties: if the second and third entries both accepted, the second
        // one's URLs would be used.
        for (final Endpoint current : EndpointRegistry.ENDPOINTS) {
            if (current.matches(language, carrierCountryCode, locationCountry, locationLanguage, subscriberId)) {
                try {
                    // All three URLs must parse, so one bad string skips the whole entry instead
                    // of returning a partial config. The result records the language the caller
                    // passed, not the locale language read above.
                    return new HostsConfig(new URL(current.newsHttpsUrl), new URL(current.newsHttpUrl), new URL(current.accountUrl), HostsSource.APPLICATION_FALLBACK, language);
                } catch (MalformedURLException ex) {
                    // try the next matching endpoint
                }
            }
        }

        // Reached only when the loop finds nothing usable, including when the DefaultEndpoint also
        // declines or fails to parse.
        throw new IllegalStateException();
    }

    /**
     * Reverse lookup that returns the account URL of the first entry whose https and http URLs
     * both equal the arguments, or null when none does. Comparison is plain string equality, so a
     * missing trailing slash or different case gives null.
     */
    static String findAccountUrl(final String newsHttpsUrl, final String newsHttpUrl) {
        final Iterator<Endpoint> iterator = EndpointRegistry.ENDPOINTS.iterator();
        while (iterator.hasNext()) {
            final Endpoint current = iterator.next();
            // Both URLs must match on the same entry. The second and third entries share their
            // http URL, so the https argument alone decides between them. An https URL paired with
            // an http URL from a different group matches nothing.
            if (current.newsHttpsUrl.equals(newsHttpsUrl) && current.newsHttpUrl.equals(newsHttpUrl)) {
                return current.accountUrl;
            }
        }
        // null also results when either argument is null, since equals on a non-null string
        // returns false for null.
        return null;
    }
}

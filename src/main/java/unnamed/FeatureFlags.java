/*
 * Central registry of the feature flags. Each flag is created once as a public static final field
 * and then added, in the static block, to one private list that backs lookup by name and
 * enumeration. Callers either read a field directly or go through findFlag and getAllFlags, which
 * see only flags present in the list, so a new flag must be both declared and added. Field
 * initializers run in textual order before the static block, so no field is still null when the
 * list is filled. Loading this class constructs every flag, including useAdMobTestAds, whose class
 * reads stored preferences as it loads.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public final class FeatureFlags {
    /**
     * Filled only by the static block below and handed out only as unmodifiable views; list order
     * is the order of the add calls, and nothing here removes or replaces an entry.
     */
    private static final ArrayList<FeatureFlag> flags = new ArrayList<>();

    /**
     * One instance per flag class, 51 fields in all, each also added to flags below. A field
     * reference and the result of findFlag for the same flag are one object, so a setValue through
     * either is seen by both.
     */
    public static final SupportMediumBannerAdsFlag supportMediumBannerAds = new SupportMediumBannerAdsFlag();
    public static final SupportSmallBannerAdsFlag supportSmallBannerAds = new SupportSmallBannerAdsFlag();
    public static final SupportInterstitialAdsFlag supportInterstitialAds = new SupportInterstitialAdsFlag();
    public static final SupportNativeAdsFlag supportNativeAds = new SupportNativeAdsFlag();
    public static final SupportNativeAppInstallAdsFlag supportNativeAppInstallAds = new SupportNativeAppInstallAdsFlag();
    public static final SupportNativeContentAdsFlag supportNativeContentAds = new SupportNativeContentAdsFlag();
    public static final SupportRewardedVideoAdsFlag supportRewardedVideoAds = new SupportRewardedVideoAdsFlag();
    public static final SupportAdMobAdsFlag supportAdMobAds = new SupportAdMobAdsFlag();
    public static final SupportAdxAdsFlag supportAdxAds = new SupportAdxAdsFlag();
    public static final SupportBaiduAdsFlag supportBaiduAds = new SupportBaiduAdsFlag();
    public static final SupportFacebookAdsFlag supportFacebookAds = new SupportFacebookAdsFlag();
    public static final SupportMobvistaAdsFlag supportMobvistaAds = new SupportMobvistaAdsFlag();
    public static final SupportMyTargetAdsFlag supportMyTargetAds = new SupportMyTargetAdsFlag();
    public static final SupportGbOnlineAdsFlag supportGbOnlineAds = new SupportGbOnlineAdsFlag();
    public static final SupportOperaGbAdsFlag supportOperaGbAds = new SupportOperaGbAdsFlag();
    public static final SupportYandexAdsFlag supportYandexAds = new SupportYandexAdsFlag();
    public static final AdsInInstaClipsFlag adsInInstaClips = new AdsInInstaClipsFlag();
    public static final CleanServiceWorkersCacheFlag cleanServiceWorkersCacheOnModeSwitch = new CleanServiceWorkersCacheFlag();
    public static final NewsFeedCommentsFlag newsFeedComments = new NewsFeedCommentsFlag();
    public static final DecodeIdnFlag decodeIdn = new DecodeIdnFlag();
    public static final DisableDatabaseStorageFlag disableDatabaseStoragePreLollipop = new DisableDatabaseStorageFlag();
    public static final DisableLanguageChoiceFlag disableLanguageChoiceScreen = new DisableLanguageChoiceFlag();
    public static final DownloadStoppedReportingFlag downloadStoppedReporting = new DownloadStoppedReportingFlag();
    public static final EbookReaderFlag ebookReader = new EbookReaderFlag();
    public static final CookiesSyncFlag cookiesSync = new CookiesSyncFlag();
    public static final ForceMediaLinksFlag forceMediaLinks = new ForceMediaLinksFlag();
    public static final PrivateTabsNotificationFlag privateTabsNotification = new PrivateTabsNotificationFlag();
    public static final ReplaceAdsWithFakeFlag replaceAdsWithFake = new ReplaceAdsWithFakeFlag();
    public static final ContentHubFullLoggingFlag contentHubFullLogging = new ContentHubFullLoggingFlag();
    public static final MediaLinksTurboDirectFlag mediaLinksTurboDirect = new MediaLinksTurboDirectFlag();
    public static final NewsFeedInstaClipsFlag newsFeedInstaClips = new NewsFeedInstaClipsFlag();
    public static final FlagsUiFlag flagsUi = new FlagsUiFlag();
    public static final MockCountryForAdsFlag mockCountryForAds = new MockCountryForAdsFlag();
    public static final MockNativePushFlag mockNativePush = new MockNativePushFlag();
    public static final NewsFeedReplacesDiscoverFlag newsFeedReplacesDiscover = new NewsFeedReplacesDiscoverFlag();
    public static final OnlyHttpsWebHubsFlag onlyHttpsWebHubs = new OnlyHttpsWebHubsFlag();
    public static final PageAdSupportFlag pageAdSupport = new PageAdSupportFlag();
    public static final AdsFailureReportingFlag adsFailureReporting = new AdsFailureReportingFlag();
    public static final ShowAdsProviderIndicatorFlag showAdsProviderIndicator = new ShowAdsProviderIndicatorFlag();
    public static final ShowFailReasonFlag showFailReasonForMissedAds = new ShowFailReasonFlag();
    public static final TemporaryDisableCompressionFlag temporaryDisableCompressionDialog = new TemporaryDisableCompressionFlag();
    public static final DiscoverRelatedArticlesFlag discoverWithTestingRelatedArticles = new DiscoverRelatedArticlesFlag();
    /**
     * Constructing this runs UseAdMobTestAdsFlag's static storedValue read, so the first touch of
     * FeatureFlags also reads preferences through AppContext.
     */
    public static final UseAdMobTestAdsFlag useAdMobTestAds = new UseAdMobTestAdsFlag();
    public static final AdsCacheTracingFlag adsCacheTracing = new AdsCacheTracingFlag();
    public static final UseAdsV2Flag useAdsV2 = new UseAdsV2Flag();
    public static final ExoPlayerFlag exoPlayer = new ExoPlayerFlag();
    public static final AdTestServerFlag adTestServer = new AdTestServerFlag();
    public static final AdditionalStatsFlag additionalStats = new AdditionalStatsFlag();
    public static final AuthTestServerFlag authTestServer = new AuthTestServerFlag();
    public static final UseTestIpCountryFlag useTestIpCountry = new UseTestIpCountryFlag();
    public static final VideoHubFlag videoHub = new VideoHubFlag();

    static {
        // Registration order here sets the order of getAllFlags and the search order of findFlag.
        // It mirrors the field order but is written separately, so a flag left out here still
        // works as a field yet cannot be found by findFlag or seen through getAllFlags.
        flags.add(supportMediumBannerAds);
        flags.add(supportSmallBannerAds);
        flags.add(supportInterstitialAds);
        flags.add(supportNativeAds);
        flags.add(supportNativeAppInstallAds);
        flags.add(supportNativeContentAds);
        flags.add(supportRewardedVideoAds);
        flags.add(supportAdMobAds);
        flags.add(supportAdxAds);
        flags.add(supportBaiduAds);
        flags.add(supportFacebookAds);
        flags.add(supportMobvistaAds);
        flags.add(supportMyTargetAds);
        flags.add(supportGbOnlineAds);
        flags.add(supportOperaGbAds);
        flags.add(supportYandexAds);
        flags.add(adsInInstaClips);
        flags.add(cleanServiceWorkersCacheOnModeSwitch);
        flags.add(newsFeedComments);
        flags.add(decodeIdn);
        flags.add(disableDatabaseStoragePreLollipop);
        flags.add(disableLanguageChoiceScreen);
        flags.add(downloadStoppedReporting);
        flags.add(ebookReader);
        flags.add(cookiesSync);
        flags.add(forceMediaLinks);
        flags.add(privateTabsNotification);
        flags.add(replaceAdsWithFake);
        flags.add(contentHubFullLogging);
        flags.add(mediaLinksTurboDirect);
        flags.add(newsFeedInstaClips);
        flags.add(flagsUi);
        flags.add(mockCountryForAds);
        flags.add(mockNativePush);
        flags.add(newsFeedReplacesDiscover);
        flags.add(onlyHttpsWebHubs);
        flags.add(pageAdSupport);
        flags.add(adsFailureReporting);
        flags.add(showAdsProviderIndicator);
        flags.add(showFailReasonForMissedAds);
        flags.add(temporaryDisableCompressionDialog);
        flags.add(discoverWithTestingRelatedArticles);
        flags.add(useAdMobTestAds);
        flags.add(adsCacheTracing);
        flags.add(useAdsV2);
        flags.add(exoPlayer);
        flags.add(adTestServer);
        flags.add(additionalStats);
        flags.add(authTestServer);
        flags.add(useTestIpCountry);
        // Last entry: a lookup that matches it compares all 51 entries first, and a key matching
        // no entry also costs 51 comparisons before null is returned.
        flags.add(videoHub);
    }

    /**
     * Linear search by exact, case-sensitive String.equals against getName(). It returns the first
     * match in list order, so a duplicate name later in the list is never returned, and a key
     * matching no name yields null.
     */
    public static FeatureFlag findFlag(String key) {
        // Iterates a fresh read-only wrapper over flags; because the Iterator is raw, each next()
        // needs the cast below.
        Iterator iterator = Collections.unmodifiableList(flags).iterator();
        FeatureFlag flag;

        // hasNext is tested before every next, so the loop returns null once the list runs out
        // without a match, and at once for an empty list.
        do {
            if (!iterator.hasNext()) {
                return null;
            }

            flag = (FeatureFlag)iterator.next();
        } while(!flag.getName().equals(key));

        return flag;
    }

    /**
     * Live read-only view in registration order: add or remove on it throws
     * UnsupportedOperationException, but callers can still call setValue on the flags it holds.
     */
    public static Collection<FeatureFlag> getAllFlags() {
        return Collections.unmodifiableList(flags);
    }
}

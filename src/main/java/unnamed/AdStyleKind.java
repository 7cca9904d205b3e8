package unnamed;

/**
 * Where an ad was placed, as the stats messages record it; written by its number.
 */
public enum AdStyleKind implements ProtoEnum {
    DEFAULT,
    MAIN_FEED,
    OTHER_FEED,
    READER_MODE_TOP,
    READER_MODE_BOTTOM,
    VIDEO_DETAIL_FEED,
    INTERSTITIAL,
    PREMIUM,
    OTHER,
    FEED_FRN,
    FEED_OTHERS,
    ARTICLE_RELATED,
    ARTICLE_PAGE,
    ARTICLE_PAGE_TOP,
    FALLBACK_POOL;

    @Override
    public final int getNumber() {
        return ordinal();
    }
}

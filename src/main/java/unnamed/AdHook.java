package unnamed;

/**
 * Lets a caller replace the rank of a loaded ad and control how loading starts.
 */
public interface AdHook {

    /**
     * @return rank to use rather than fallback
     */
    AdRank resolveAd(com.facebook.ads.b nativeAd, AdRank fallback);

    /**
     * @return false to report a load failure, true otherwise.
     */
    boolean showAd(com.facebook.ads.b nativeAd);
}

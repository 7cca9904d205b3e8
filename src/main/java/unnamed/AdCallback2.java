package unnamed;

/**
 * Told when an ad item changed, for example when its SDK reported that the ad was shown.
 */
public interface AdCallback2 {
    void onChanged();
}

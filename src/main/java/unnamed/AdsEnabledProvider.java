/*
 * Reports whether ads are enabled; config loading and downloading check it first.
 */
package unnamed;

public interface AdsEnabledProvider {
  boolean isAdsEnabled();
}

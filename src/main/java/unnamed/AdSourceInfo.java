/*
 * Ranks ad results by their slot's priority and names the placement by the key given at
 * construction.
 */
package unnamed;

final class AdSourceInfo implements AdRankedRequest {

  private final String key;

  AdSourceInfo(final String key) { this.key = key; }

  @Override
  public final int score(final FeedItemBase adResult) {
    return AdPriority.rankOf(adResult.adSlot);
  }

  @Override
  public final String getPlacement() { return this.key; }

}

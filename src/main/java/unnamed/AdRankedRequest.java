/*
 * A scorer for ad items that also names the placement it targets.
 */
package unnamed;

public interface AdRankedRequest extends AdScorer {
    String getPlacement();
}

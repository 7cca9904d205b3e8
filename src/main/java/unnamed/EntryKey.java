/*
 * Common lookup key of ad records: provider plus placement id.
 */
package unnamed;

public interface EntryKey {

    AdProvider getKey();

    String getPlacementId();
}

/*
 * Receives the location the user picked through ActionRunner.
 */
package unnamed;

public interface StorageCallback {
  void onFileSelected(ResourceUri file);
}

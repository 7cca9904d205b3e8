/*
 * Receives the shared config object when downloaded data differs from the saved copy.
 */
package unnamed;

public interface AdConfigListener {
  void onConfigChanged(AdConfig2 config);
}

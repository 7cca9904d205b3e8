/*
 * Callback told that the items of a start-page source changed.
 */
package unnamed;

public interface ItemCallback2 {
   void onItemChanged(StartPageSource source);
}

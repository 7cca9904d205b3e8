/*
 * Contract for something that exposes a start-page source and takes a callback for item changes.
 */
package unnamed;

public interface CallbackProvider {
   StartPageSource getItem();

   void setCallback(ItemCallback2 callback);
}

/*
 * Scroll listener that posts a ReservedTypeL event on every scroll.
 */
package unnamed;

final class RefreshTrigger implements ScrollAware {
   RefreshTrigger() {}

   @Override
   public final void onScrolled() {
      EventBus.post(new ReservedTypeL());
   }
}

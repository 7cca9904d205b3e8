/*
 * Empties WandStore whenever EventBus delivers an AppEvent to it.
 */
package unnamed;

final class WandResetHandler {
   @Subscribe
   public final void onReset(AppEvent event) {
      WandStore.clear();
   }
}

/*
 * Builds a DimensionHelper for a start-page source with the stored context and lifecycle hub. A
 * RefreshTrigger is attached to each helper so that every scroll posts an event.
 */
package unnamed;

final class LoaderFactory implements TabFactory2 {
   private final Object context;
   private final LifecycleHub source;

   LoaderFactory(Object context, LifecycleHub source) {
      this.context = context;
      this.source = source;
   }

   public final DimensionHelper createTab(StartPageSource adapter) {
      // The one-argument form passes false for the flag.
      return this.createTab(adapter, false);
   }

   public final DimensionHelper createTab(StartPageSource adapter, boolean flag) {
      DimensionHelper helper = new DimensionHelper(adapter, this.context, this.source, flag);
      RefreshTrigger trigger = new RefreshTrigger();
      helper.listeners.add(trigger);
      return helper;
   }
}

package unnamed;

/**
 * Chooses between three adapter providers from the AdapterState reported by its source, then asks
 * the owner to switch.
 */
public final class ViewModeController implements AdapterSource, IndexListener {
   private final AdapterProvider defaultProvider;
   private final AdapterProvider gridProvider;
   private final AdapterProvider listProvider;
   private int mode;
   private SwitchableAdapter owner;

   public ViewModeController(AdapterProvider listProvider, AdapterProvider gridProvider, AdapterProvider defaultProvider, int mode) {
      this.listProvider = listProvider;
      this.gridProvider = gridProvider;
      this.defaultProvider = defaultProvider;
      this.mode = mode;
   }

   // Picks the provider that matches the current load state.
   public final StartPageSource getAdapter() {
      StartPageSource adapter;
      // LOADING uses listProvider, FAILED uses gridProvider, and LOADED or any other value uses
      // defaultProvider.
      if(this.mode == AdapterState.LOADING) {
         adapter = this.listProvider.getAdapter();
      } else if(this.mode == AdapterState.FAILED) {
         adapter = this.gridProvider.getAdapter();
      } else if(this.mode == AdapterState.LOADED) {
         adapter = this.defaultProvider.getAdapter();
      } else {
         adapter = this.defaultProvider.getAdapter();
      }

      return adapter;
   }

   /**
    * Always true, so the owner rebuilds from getAdapter() every time it asks.
    */
   public final boolean hasChanged() {
      return true;
   }

   public final void onIndexSelected(int mode) {
      // Updates from the source are dropped until an owner is set, so mode keeps its constructor
      // value until then. A new state shown by the same provider keeps the adapter: a switch
      // rebuilds it and destroys the old one's data sources, among them the source whose state
      // this follows (a feed going from empty to ready would be rebuilt and reloaded forever).
      if(this.owner != null) {
         AdapterProvider before = providerFor(this.mode);
         this.mode = mode;
         if (providerFor(mode) != before) {
            this.owner.switchSource();
         }
      }

   }

   private AdapterProvider providerFor(int mode) {
      return mode == AdapterState.LOADING ? listProvider : mode == AdapterState.FAILED ? gridProvider : defaultProvider;
   }

   public final void reset() {}

   public final void setOwner(SwitchableAdapter owner) {
      this.owner = owner;
   }
}

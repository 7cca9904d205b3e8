package unnamed;

final class PlaceholderItem extends AdapterItem {
   /**
    * Assigned once when the class loads, so it is the same for every placeholder.
    */
   static final int viewType = IdGenerator.nextId();

   public final int computeViewType() {
      return viewType;
   }
}

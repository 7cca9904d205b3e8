/*
 * Pager page record: key identifies the page, fragment holds its view once created, and loaded is
 * cleared by unload, which then calls onHidden if a view exists.
 */
package unnamed;

public class StartPageEntry {
   public final ContentSource key;
   boolean loaded;
   public StartPageView fragment;

   public StartPageEntry(ContentSource key) {
      this.key = key;
   }

   public final void unload() {
      if(this.loaded) {
         this.loaded = false;
         if(this.fragment != null) {
            this.fragment.onHidden();
         }
      }
   }
}

/*
 * Card style check that holds unless the active tab is in private browsing mode; it reads the
 * active tab on every call, so it follows tab switches.
 */
package unnamed;

public final class PublicVisibilityFilter implements CardStyle {
   private final TabManager tabManager;

   public PublicVisibilityFilter(TabManager tabManager) {
      this.tabManager = tabManager;
   }

   @Override
   public final boolean isChecked() {
      return this.tabManager.getActiveTab().getBrowsingMode() != BrowsingMode.Private;
   }
}

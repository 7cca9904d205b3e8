package unnamed;

/**
 * Enabled everywhere except in tabs whose browsing mode is Private.
 */
public final class PublicVisibilityFilter implements CardStyle {
   private final TabManager tabManager;

   public PublicVisibilityFilter(TabManager tabManager) {
      this.tabManager = tabManager;
   }

   public final boolean isEnabled() {
      return this.tabManager.getActiveTab().getBrowsingMode() != BrowsingMode.Private;
   }
}

package unnamed;

/**
 * Reads the Favorite Bar setting.
 */
public final class FavoriteBarSettings {
    /** Checks if the Favorite Bar option is enabled. */
    public static boolean isEnabled() {
        UiThreads.init();
        DiscoverCategoriesSetting enabledCategoriesProvider = DiscoverCategoriesSetting.getInstance();
        DiscoverSettings enabledCategories = (DiscoverSettings) enabledCategoriesProvider.getValue();
        // The 262144 option bit is tested on the current Discover setting value; UiThreads.init
        // runs first on every call.
        return enabledCategories.hasOption(262144);
    }
}

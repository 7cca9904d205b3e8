/*
 * Runnable posted after a category update that adds the given city names to the prompted cities,
 * then asks the news feed to refresh the current account.
 */
package unnamed;

import java.util.List;

final class CategorySaveTask implements Runnable {

    private final List cityNames;
    private final ValueListener owner;

    CategorySaveTask(ValueListener owner, List cityNames) {
        this.owner = owner;
        this.cityNames = cityNames;
    }

    @Override
    public final void run() {
        NewsFeedPrefs.addPromptedCities(cityNames);
        AppContext.getAdsRouter().getNewsFeed().refreshCurrentAccount();
    }
}

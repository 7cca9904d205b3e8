/*
 * Observable source of Suggestions built from the language and region options of the first
 * NewsCard. currentSettings is the shared cache. Several triggers reload the settings and call
 * deactivate when the result differs: a task that runs once TaskScheduler reports ready for the
 * same value loadSettings checks, news items being added or removed, and updates on news items.
 * PreferenceChangeHandler deactivates the manager directly. SettingsResolver fills the cache on
 * demand when someone subscribes.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;

public final class RecommendationsManager extends ObservableSource<Suggestions> {
    /**
     * Null means not loaded yet. SettingsResolver loads it on demand, and PreferenceChangeHandler
     * resets it to null when the saved choice changes.
     */
    LanguageSettings currentSettings;
    final SourceUpdateListener sourceListener;
    private final DiscoverLocaleSync preferenceListener;

    public RecommendationsManager(ConnectivityMonitor scheduler) {
        super(scheduler);
        this.sourceListener = new SourceUpdateListener(this, (byte) 0);
        this.preferenceListener = new DiscoverLocaleSync(this);
        EventBus.register(new PreferenceChangeHandler(this, (byte) 0));
        TaskScheduler.runWhenReady(new Runnable() {
            @Override
            public final void run() {
                LanguageSettings newSettings = loadSettings();
                if (RecommendationsManager.this.currentSettings == null || !RecommendationsManager.this.currentSettings.equals(newSettings)) {
                    RecommendationsManager.this.currentSettings = newSettings;
                    RecommendationsManager.this.deactivate();
                }
            }
        }, 2097152);
        ItemList2 dataSource = AppInitializer.getCardRegistry().getSourceManager();
        dataSource.addListener(new SourceAttachListener(this, (byte) 0));
        // Hooks the news items that already exist; items added later are hooked by
        // SourceAttachListener.
        for (CardItem item : dataSource.getSources()) {
            if (item.type == CardType.NEWS) {
                item.addListener(this.sourceListener);
            }
        }
        DiscoverLocaleSync listener = this.preferenceListener;
        // The migration listener is registered only while one of the old locale keys still holds a
        // value.
        if (DiscoverLocaleSync.readSelectedLocale() != null || DiscoverLocaleSync.readLegacyLocale() != null) {
            listener.owner.observe(listener);
        }
    }

    public static void saveLanguageRegion(Language pref) {
        // Stored as country:language, the form SettingsResolver parses back; Language(in, hi) is
        // saved as in:hi.
        AppInitializer.getSettingsManager().setString("recommendations_language_region", pref.country + ':' + pref.language);
    }

    public final void setLanguage(Language pref) {
        saveLanguageRegion(pref);
    }

    static LanguageSettings loadSettings() {
        NewsCard newsCard = null;
        // Returns null before the scheduler is ready or when there is no NewsCard, and subscribers
        // then receive a null value.
        if (TaskScheduler.isReady(2097152)) {
            Iterator<Card> iterator = AppInitializer.getCardRegistry().getCards(true).iterator();
            while (iterator.hasNext()) {
                Card next = iterator.next();
                if (next instanceof NewsCard) {
                    newsCard = (NewsCard) next;
                    break;
                }
            }
            if (newsCard != null) {
                Language p = newsCard.preferredLocale;
                // When the Hindi news test is on, a missing preferred locale, or any preferred
                // locale whose country is in, becomes Language(in, hi).
                Language preferredLocale = (p == null || p.country.equals("in")) && AbTestingConfig.getInstance().isHindiNews() ? new Language("in", "hi") : p;
                return new LanguageSettings(new HashSet(Arrays.asList(newsCard.languageOptions.values)), new HashSet(Arrays.asList(newsCard.regionOptions.values)), preferredLocale);
            }
        }
        return null;
    }

    @Override
    public final Disposable subscribe(ValueListener2<Suggestions> observer) {
        // All the work happens in SettingsResolver's constructor, so the observer is notified
        // before subscribe returns.
        return new SettingsResolver(this, observer);
    }
}

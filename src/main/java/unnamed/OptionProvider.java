package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in options that the bottom dialog offers as icons: the same providers as the sync
 * login list (SyncProviders), each as an option with its title, icon and colour.
 */
final class OptionProvider {

    /** The option of the dialog's action text: the Opera account. */
    final LanguageOption getAutoOption() {
        return toOption(SyncProviders.getOperaProvider());
    }

    /** The providers offered in Russia and Ukraine. */
    static List<LanguageOption> getLocalizedLanguages() {
        return toOptions(SyncProviders.getVkProviders());
    }

    /** The providers offered elsewhere. */
    static List<LanguageOption> getDefaultLanguages() {
        return toOptions(SyncProviders.getDefaultProviders());
    }

    private static List<LanguageOption> toOptions(List<SyncProvider> providers) {
        List<LanguageOption> options = new ArrayList<>(providers.size());
        for (SyncProvider provider : providers) {
            options.add(toOption(provider));
        }
        return options;
    }

    /** A provider's id is its title string, and its titleRes is its colour. */
    private static LanguageOption toOption(SyncProvider provider) {
        return new LanguageOption(provider.id, provider.iconRes, provider.titleRes);
    }
}

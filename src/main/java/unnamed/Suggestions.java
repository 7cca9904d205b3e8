package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * The news editions (country and language pairs) that the user can choose, with the resources
 * that name them, and the chosen one: how it was chosen (saved by the user, preferred by the
 * news card, or detected) and the first available edition to fall back on.
 */
public class Suggestions {
    public final Map<Language, LocaleResources> resources;
    public final Set<Language> languages;
    public final Set<Language> regions;
    public final Language language;
    /** The same chosen edition, under the name some callers use. */
    public final Language locale;
    public final EditionChoiceSource scope;
    public final Language fallback;

    public Suggestions(Map<Language, LocaleResources> resources, Set<Language> languages, Set<Language> regions,
                       Language language, EditionChoiceSource scope, Language fallback) {
        this.resources = resources;
        this.languages = languages;
        this.regions = regions;
        this.language = language;
        this.locale = language;
        this.scope = scope;
        this.fallback = fallback;
    }

    protected Suggestions(Suggestions other) {
        this(other.resources, other.languages, other.regions, other.language, other.scope, other.fallback);
    }
}

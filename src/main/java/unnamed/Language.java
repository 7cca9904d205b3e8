package unnamed;

/**
 * A country and language pair, such as "us" and "en", naming the edition of the news feed.
 * Two pairs are equal when both codes are equal.
 */
public final class Language {
    public final String country;
    public final String language;

    public Language(String country, String language) {
        this.country = country;
        this.language = language;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Language)) return false;
        Language other = (Language) o;
        return country.equals(other.country) && language.equals(other.language);
    }

    @Override
    public int hashCode() {
        return country.hashCode() * 31 + language.hashCode();
    }

    /**
     * The "country:language" form that the settings store.
     */
    @Override
    public String toString() {
        return country + ':' + language;
    }
}

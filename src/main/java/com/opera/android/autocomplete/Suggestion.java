/*
 * Holds one autocomplete entry (type, category, title, text and score) plus a mutable shown or
 * picked state, and gives native code a factory, an array allocator and getters to move entries
 * across the boundary. Equality and hashing use the five fixed fields but not state. Ordering puts
 * higher scores first, then sorts by title, then by text.
 */
package com.opera.android.autocomplete;

import unnamed.Keep;
import unnamed.StringUtils;
import unnamed.SuggestionType;
import unnamed.TrendingType;
import unnamed.UsedByNative;

@Keep
public class Suggestion implements Comparable {

    public final SuggestionType type;
    /** SHOWN, or PICKED once the user picked it. */
    public SuggestionState state = SuggestionState.SHOWN;
    private final TrendingType category;
    private final String title;
    private final String text;
    private final int score;

    public Suggestion(SuggestionType type, TrendingType category, String title, String text,
            int score) {
        this.type = type;
        this.category = category;
        this.title = title;
        this.text = text;
        this.score = score;
    }

    public Suggestion(SuggestionType type, String title, String text, int score) {
        // Entries built without a category get TrendingType.NONE, so category is never left null
        // by this constructor.
        this(type, TrendingType.NONE, title, text, score);
    }

    @UsedByNative
    public static Suggestion create(String type, String title, String text, int score) {
        // SuggestionType.valueOf throws IllegalArgumentException unless the string exactly matches
        // a constant's name.
        return new Suggestion(SuggestionType.valueOf(type), StringUtils.nullToEmpty(title),
                StringUtils.nullToEmpty(text), score);
    }

    @UsedByNative
    public static Suggestion[] createArray(int size) {
        return new Suggestion[size];
    }

    @UsedByNative
    public String getString() {
        return text;
    }

    @UsedByNative
    public String getTitle() {
        return title;
    }

    @UsedByNative
    public int getScore() {
        return score;
    }

    @UsedByNative
    public String getTypeAsString() {
        return type.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Suggestion that = (Suggestion) obj;

        // state is left out, so a picked suggestion still equals the shown entry it came from.
        if (score != that.score) return false;
        if (type != that.type) return false;
        if (category != that.category) return false;
        if (!title.equals(that.title)) return false;
        return text.equals(that.text);

    }

    @Override
    public int hashCode() {
        // Combines the same five fields that equals compares, each step multiplying by 31, so
        // equal suggestions always get equal hashes.
        int result = type.hashCode();
        result = 31 * result + category.hashCode();
        result = 31 * result + title.hashCode();
        result = 31 * result + text.hashCode();
        result = 31 * result + score;
        return result;
    }

    /**
     * Only these four types count as search entries; every other SuggestionType yields false.
     */
    public final boolean isSearch() {
        return type == SuggestionType.SEARCH_SUGGESTION
                || type == SuggestionType.SEARCH
                || type == SuggestionType.SEARCH_FOR_URL
                || type == SuggestionType.TRENDING_SEARCH;
    }

    @Override
    public int compareTo(Object o) {
        Suggestion other = (Suggestion) o;
        // Subtracting this score from the other's sorts higher scores first: scores 90 and 70 give
        // -20 for the 90 entry, so it comes first. Equal scores fall back to the natural String
        // order of title, then text.
        int c = other.getScore() - getScore();
        if(c == 0) {
            c = getTitle().compareTo(other.getTitle());
            if(c == 0) {
                c = getString().compareTo(other.getString());
            }
        }
        return c;
    }
}

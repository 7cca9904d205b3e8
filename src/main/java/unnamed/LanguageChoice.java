package unnamed;

/**
 * Which row of the language list was chosen: the first suggested language, another suggested
 * language, or one from the full list.
 */
public enum LanguageChoice {
    FIRST_SUGGESTED,
    SUGGESTED,
    OTHER
}

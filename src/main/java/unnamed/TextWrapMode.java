package unnamed;

/**
 * How page text is wrapped, as the "text_wrap" setting keeps it: never, always, or for small
 * text only.
 */
public enum TextWrapMode {
    NEVER,
    ALWAYS,
    SMALL
}

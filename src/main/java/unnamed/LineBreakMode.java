/*
 * Five line-breaking strategies, from word and line breaks to per-character and rule-based
 * breaking.
 */
package unnamed;

public enum LineBreakMode {
    BREAK_WORD,
    BREAK_LINE,
    BREAK_NEWLINE,
    BREAK_CHARACTER,
    RULE_BASED
}

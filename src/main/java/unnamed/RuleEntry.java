/*
 * Single test of a request state; rule groups combine by calling each other's matches.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
public interface RuleEntry {
    boolean matches(ParserState state);
}

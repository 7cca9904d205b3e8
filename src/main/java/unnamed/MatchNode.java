package unnamed;

import java.util.List;

/**
 * A node in a parsed query: either a literal term or a group of nodes.
 */
public interface MatchNode {
    /**
     * @return Whether this match is a string
     */
    boolean isLiteral();

    /**
     * @param matchAgainst
     *     The text against which to match this match node.
     * @return Whether the text matches this match node
     */
    boolean matches(String matchAgainst, int matchMode);

    /**
     * @param tokens       The token list to match against which must be already lower-case
     * @param ranges       The list of ranges matching
     * @param matchingMode The matching mode to use, one from MatchMode
     * @return Whether the match applies to this match node and all its children
     */
    boolean match(List<Token> tokens, List<TextRange> ranges, int matchingMode);

    /**
     * @param acc Gathers all search terms which are collected in this match node.
     */
    void collect(List<String> acc);
}

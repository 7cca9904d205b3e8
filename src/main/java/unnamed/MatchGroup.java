/*
 * A phrase node in the search-term tree built by TextSearcher.parse: its children must match
 * consecutive tokens, in order and exactly. match records one bounding range for the first such
 * run, collect gathers the children's terms, and prune drops nested groups left empty after
 * parsing.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class MatchGroup implements MatchNode {

    public final List<MatchNode> children;

    public MatchGroup() {
        this.children = new ArrayList<MatchNode>();
    }

    @Override
    public boolean isLiteral() {
        return false;
    }

    @Override
    public boolean match(List<Token> tokens, List<TextRange> ranges, int matchingMode) {
        boolean match = false;

        // Process word groupings "two or more words" contiguously and return
        // a bounding text range for them.
        if (!children.isEmpty() && tokens.size() >= children.size()) {
            // Window starts run from 0 to tokens.size() - children.size(), so with 5 tokens and 2
            // children begin takes 0 to 3 and every window stays in bounds.
            for (int begin = 0; begin < tokens.size() - children.size() + 1; begin++) {

                boolean match2 = true;
                for (int index = 0; index < children.size(); index++) {
                    final MatchNode mn = children.get(index);
                    // Children are compared with EXACT whatever matchingMode is passed in, so
                    // prefix matching never applies inside a phrase.
                    if (!mn.matches(tokens.get(begin + index).text, MatchMode.EXACT)) {
                        match2 = false; break;
                    }
                }

                if (match2) {
                    final Token lastToken = tokens.get(begin + children.size() - 1);
                    // The range spans from the first token's offset to the end of the last token's
                    // text; e.g. "new" at 3 and "york" at 7 give [3, 11). The break keeps only the
                    // first matching run.
                    final int start = tokens.get(begin).offset,
                    		end = lastToken.offset + lastToken.text.length();
                    ranges.add(new TextRange(start, end)); match = true; break;
                }
            }
        }

        return match;
    }

    @Override
    public boolean matches(String text, int matchingMode) {
        return false;
    }

    @Override
    public void collect(List<String> acc) {
        for (MatchNode child : children) {
            child.collect(acc);
        }
    }

    /**
     * Prunes empty groups from this match group
     */
    public void prune() {
        Iterator<MatchNode> it = children.iterator();
        while (it.hasNext()) {
            MatchNode nodeChild = it.next();
            // Every non-literal child is taken to be a MatchGroup; it is pruned before the
            // emptiness check, so a group holding only empty groups is removed too.
            if (!nodeChild.isLiteral()) {
                MatchGroup child = (MatchGroup) nodeChild;
                child.prune();
                if (child.children.isEmpty()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * Adds a new match child to this match group
     */
    public void add(MatchNode matchNode) {
        children.add(matchNode);
    }
}

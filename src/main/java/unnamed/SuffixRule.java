/*
 * One suffix rule: a last label plus the labels that may precede it to form a longer public
 * suffix.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class SuffixRule {
    public final String rootLabel;
    public final Set<String> subLabels;

    SuffixRule(String rootLabel) {
        this.subLabels = new HashSet<>();
        this.rootLabel = rootLabel;
    }

    /**
     * Outputs the rule in the file format.
     * @return The rule in the mini_suffix_list.txt file format.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(rootLabel);
        if (!subLabels.isEmpty()) {
            List<String> sortedSubLabels = new ArrayList<>(subLabels);
            // Sorting makes the output independent of HashSet order: uk with co and ac prints uk
            // ac co.
            Collections.sort(sortedSubLabels);
            for (String subLabel : sortedSubLabels) {
                sb.append(" ").append(subLabel);
            }
        }
        return sb.toString();
    }
}

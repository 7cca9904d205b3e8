/*
 * Supplies the heuristic type and the first-strong left-to-right instance by direct reference on
 * API 18 and later. The inherited constructor calls these overrides instead of loading the classes
 * by name.
 */
package unnamed;

import android.annotation.TargetApi;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;

/**
 * Helper for deprecated initializer.
 */
@TargetApi(18)
final class TextDirectionSupportApi18 extends TextDirectionLoader {
    TextDirectionSupportApi18() throws Exception {}

    @Override
    protected final Class<TextDirectionHeuristic> loadHeuristicClass() {
        return TextDirectionHeuristic.class;
    }

    @Override
    protected final Object loadHeuristic() throws Exception {
        return TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}

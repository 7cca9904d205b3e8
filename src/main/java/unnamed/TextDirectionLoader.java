/*
 * Resolves the text direction heuristic type and its first-strong left-to-right instance by name
 * through the class loader, at construction time. Subclasses can override either lookup, and any
 * failure propagates out of the constructor.
 */
package unnamed;

import java.lang.reflect.Field;

/**
 * Helper for deprecated initializer.
 */
class TextDirectionLoader {
    public final Class<?> heuristicClass;

    public final Object heuristic;

    @SuppressWarnings("boxing")
    TextDirectionLoader() throws Exception {
        heuristicClass = loadHeuristicClass();
        heuristic = loadHeuristic();
    }

    protected Class<?> loadHeuristicClass() throws Exception {
        return ReflectiveStaticLayout.class.getClassLoader().loadClass(
                "android.text.TextDirectionHeuristic");
    }

    protected Object loadHeuristic() throws Exception {
        Class<?> heuristics = ReflectiveStaticLayout.class.getClassLoader()
                .loadClass("android.text.TextDirectionHeuristics");
        Field ltr = heuristics.getField("FIRSTSTRONG_LTR");
        // The field is static, so the argument passed to get is ignored.
        return ltr.get(heuristics);
    }
}

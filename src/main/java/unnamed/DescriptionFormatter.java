/*
 * Renders a non-empty list as "header: {", then one tab-indented describe() line per element, then
 * "}". An empty list gives emptyMessage followed by a period and a newline.
 */
package unnamed;

import java.util.List;

public final class DescriptionFormatter {

    public static <T> String formatList(String header, List<T> list, Describer<T> describer, String emptyMessage) {
        StringBuilder outputBuilder = new StringBuilder();
        if (list.size() > 0) {
            outputBuilder.append(header).append(": {\n");
            for (T obj : list) {
                outputBuilder.append("\t").append(describer.describe(obj)).append("\n");
            }
            outputBuilder.append("}\n");
        } else {
            outputBuilder.append(emptyMessage).append(".\n");
        }
        return outputBuilder.toString();
    }
}

/*
 * Joins "av", the option number, "_" and the type-th name for that option.
 */
package unnamed;

public final class AvNames
{
    public static String buildName(final int option, final int type) {
        return "av" + option + "_" + AvTable.names.get(option)[type];
    }
}

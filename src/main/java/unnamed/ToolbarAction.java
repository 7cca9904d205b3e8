/*
 * Immutable pair of resource ids for a header button: the icon, and a second id that
 * ActionItemsProvider passes to the item factory as the label.
 */
package unnamed;

public final class ToolbarAction {

    public static ToolbarAction of(int iconRes, int labelRes) {
        return new ToolbarAction(iconRes, labelRes);
    }

    public final int iconRes;

    public final int labelRes;

    private ToolbarAction(int iconRes, int labelRes) {
        this.iconRes = iconRes;
        this.labelRes = labelRes;
    }

}

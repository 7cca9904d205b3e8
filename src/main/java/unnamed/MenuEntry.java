/*
 * Pairs a title string resource with an item id; the one-argument factory uses the resource itself
 * as the id.
 */
package unnamed;

public final class MenuEntry {

    public final int titleRes;

    public final int id;

    private MenuEntry(int titleRes, int id) {
        this.titleRes = titleRes;
        this.id = id;
    }

    public static MenuEntry of(int titleRes) {
        return new MenuEntry(titleRes, titleRes);
    }

    public static MenuEntry of(int titleRes, int id) {
        return new MenuEntry(titleRes, id);
    }

}

/*
 * Orders list items with folders ahead of all other items and, within each group, by the title
 * resolved from resources.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Comparator;

public final class ItemComparator<I extends ListItem2> implements Comparator {
    private final Resources resources;

    private ItemComparator(Resources resources) {
        this.resources = resources;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Used only when exactly one side is a folder: it stays 1 when o2 is the folder and
        // becomes -1 when o1 is.
        int result = 1;
        ListItem2 i1 = (ListItem2) o1;
        ListItem2 i2 = (ListItem2) o2;
        String title1 = i1.getTitle(this.resources);
        String title2 = i2.getTitle(this.resources);
        boolean folder1 = i1.getType() == ItemType.FOLDER;
        boolean folder2 = i2.getType() == ItemType.FOLDER;
        // Folders are sorted before all other items.
        if (!folder1 != !folder2) {
            if (folder1) {
                result = -1;
            }
            return result;
        }
        // Titles compare by UTF-16 code units, so "Zeta" sorts before "alpha".
        return title1.compareTo(title2);
    }

    public static <I extends ListItem2> ItemComparator<I> create(Resources resources) {
        return new ItemComparator<>(resources);
    }
}

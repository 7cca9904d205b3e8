/*
 * Orders downloads by title with the default-locale Collator; the other sort orders use it as
 * their tiebreak.
 */
package unnamed;

import java.text.Collator;
import java.util.Comparator;

final class NameComparator implements Comparator<Download> {
    @Override
    public int compare(Download a, Download b) {
        String name1 = a.getTitle();
        String name2 = b.getTitle();
        return Collator.getInstance().compare(name1, name2);
    }
}

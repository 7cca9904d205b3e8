/*
 * Holds a strings file's texts keyed by resource id, plus per-id plural forms that
 * loadStringBundle fills after construction; EMPTY has neither.
 */
package unnamed;

import android.util.SparseArray;

import java.util.Map;

final class StringBundle {

    public static final StringBundle EMPTY = new StringBundle(new SparseArray<String>());

    private final SparseArray<String> strings;
    final SparseArray<Map<PluralCategory, String>> pluralForms = new SparseArray<Map<PluralCategory, String>>();

    public StringBundle(SparseArray<String> strings) {
        this.strings = strings;
    }

    public final String getString(int id) {
        return strings.get(id);
    }

}

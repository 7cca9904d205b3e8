/*
 * Entry with a second type, a second name and an index; FavoritesBridge.addEntry builds it.
 */
package unnamed;

final class PageRecord extends EntryBase {
    public final int type2;
    public final String name2;
    public final int index;


    PageRecord(final int type2, final byte[] data, final String name, final String name2, final int type, final int index) {
        // The argument order differs from the field order: type2 comes first and the base type
        // fifth.
        super(type, name, data);
        this.type2 = type2;
        this.name2 = name2;
        this.index = index;
    }
}

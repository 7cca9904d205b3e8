/*
 * Holds a type, a name and a byte array in final fields; PageListEntry and PageRecord extend it.
 */
package unnamed;

class EntryBase {
    public final int type;
    public final String name;
    public final byte[] data;

    EntryBase(int type, String name, byte[] data) {
        this.type = type;
        this.name = name;
        this.data = data;
    }
}

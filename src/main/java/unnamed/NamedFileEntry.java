/*
 * File entry that stores a path given at creation; FileEntry.create sets it to the parent folder's
 * raw path, or null.
 */
package unnamed;

@SuppressWarnings("WeakerAccess")
public final class NamedFileEntry extends FileEntry implements ItemBase {

    private final String path;

    NamedFileEntry(ResourceUri node, String path) {
        super(node, false);
        this.path = path;
    }

    @Override
    public final String getPath() {
        return path;
    }

}

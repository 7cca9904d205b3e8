/*
 * List entries for files and folders, each backed by a ResourceUri node, with two orderings for
 * sorting them. create makes a FolderEntry for nodes that are not files and a NamedFileEntry,
 * carrying the parent's raw path, for files. Equality and hash code follow the node, and equals
 * also requires the same concrete class, so a folder entry and a file entry on equal nodes are not
 * equal.
 */
package unnamed;

import android.content.res.Resources;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;

@SuppressWarnings({"WeakerAccess", "SpellCheckingInspection"})
public abstract class FileEntry implements ListItem2 {

    // Folders sort before files. Within the same kind, names are compared with the default
    // locale's Collator, so ordering follows locale rules rather than raw character codes.
    public static final Comparator<FileEntry> nameComparator = new Comparator<FileEntry>() {
        @Override
        public final int compare(FileEntry lhs, FileEntry rhs) {
            if (lhs == rhs) {
                return 0;
            } else if (lhs.isFolder() && !rhs.isFolder()) {
                return -1;
            } else if (!lhs.isFolder() && rhs.isFolder()) {
                return 1;
            } else {
                return Collator.getInstance().compare(lhs.node.getName(), rhs.node.getName());
            }
        }
    };

    // Newest first: a larger modified time gives -1. Equal times return 0, and folders get no
    // special place.
    public static final Comparator<FileEntry> modifiedComparator = new Comparator<FileEntry>() {
        @Override
        public final int compare(FileEntry lhs, FileEntry rhs) {
            int result = 0;
            if (lhs != rhs) {
                long a = lhs.getModified();
                long b = rhs.getModified();
                if (a != b) {
                    result = a > b ? -1 : 1;
                }
            }
            return result;
        }
    };

    public final ResourceUri node;

    public final boolean folder;

    private Long cachedModified;

    FileEntry(ResourceUri node, boolean folder) {
        this.node = node;
        this.folder = folder;
    }

    public static FileEntry create(ResourceUri node) {
        if (!node.isFile()) {
            return folderOf(node);
        } else {
            ResourceUri parentFile = node.getParentFile();
            // A file with no parent gets a null root path.
            return createNamed(node, parentFile == null ? null : parentFile.getRawPath());
        }
    }

    public static NamedFileEntry createNamed(ResourceUri node, String rootPath) {
        return new NamedFileEntry(node, rootPath);
    }

    public static NamedFileEntry createNamedFromFile(File file, String rootPath) {
        return createNamed(OperaFile.wrap(file), rootPath);
    }

    public static FolderEntry folderFromFile(File file) {
        return folderOf(OperaFile.wrap(file));
    }

    // Returns null when the child is absent or does not exist, or when the lookup throws; any
    // exception is swallowed here.
    public static FolderEntry findChild(String title, FolderEntry current) {
        FolderEntry match = null;
        try {
            ResourceUri child = current.node.getChild(title);
            if (child != null && child.exists()) {
                match = folderOf(child);
            }
        } catch (Exception ignored) {
        }
        return match;
    }

    public static FolderEntry folderOf(ResourceUri node) {
        return new FolderEntry(node);
    }

    @Override
    public final String getTitle(Resources resources) {
        return node.getName();
    }

    public abstract String getPath();

    @Override
    public final boolean isEnabled() {
        // An entry whose node no longer exists reports disabled, and canSelect then refuses it.
        return node.exists();
    }

    @Override
    public final int getType() {
        return folder ? ItemType.FOLDER : ItemType.FILE;
    }

    @Override
    public int hashCode() {
        return node.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        FileEntry that = (FileEntry) o;

        return node.equals(that.node);
    }

    // Goes through getType, so it rests on the folder flag passed at construction, not on the
    // node's current state.
    public final boolean isFolder() {
        return getType() == ItemType.FOLDER;
    }

    // Cached on first call from node.lastModified(). Later changes to the node are not seen.
    public final Long getModified() {
        if (cachedModified == null) {
            cachedModified = node.lastModified();
        }
        return cachedModified;
    }

}

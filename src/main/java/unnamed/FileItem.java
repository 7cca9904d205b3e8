package unnamed;

import android.content.res.Resources;

import java.io.File;
import java.util.Comparator;

/**
 * A file or folder in the file browser, and the file the user picked (with the app it came from,
 * when an app such as the camera made it).
 */
public class FileItem implements BrowserEntry {
    /** Folders first, then by name, case ignored. */
    public static final Comparator<FileItem> BY_NAME = new Comparator<FileItem>() {
        @Override
        public int compare(FileItem a, FileItem b) {
            if (a.isFolder() != b.isFolder()) {
                return a.isFolder() ? -1 : 1;
            }
            return a.getName().compareToIgnoreCase(b.getName());
        }
    };

    /** Folders first, then the newest first. */
    public static final Comparator<FileItem> BY_DATE = new Comparator<FileItem>() {
        @Override
        public int compare(FileItem a, FileItem b) {
            if (a.isFolder() != b.isFolder()) {
                return a.isFolder() ? -1 : 1;
            }
            long diff = b.source.lastModified() - a.source.lastModified();
            return diff < 0 ? -1 : diff > 0 ? 1 : BY_NAME.compare(a, b);
        }
    };

    public final ResourceUri source;
    /** The app that made the file, or null. */
    public final String appPackage;

    FileItem(ResourceUri source, String appPackage) {
        this.source = source;
        this.appPackage = appPackage;
    }

    /** The folder of the file system at the path (as the browser's start, e.g. "/"). */
    public static FileFolder of(File folder) {
        return new FileFolder(new OperaFile(folder));
    }

    public static FileItem of(File file, String appPackage) {
        return new FileItem(new OperaFile(file), appPackage);
    }

    public static FileItem of(ResourceUri file, String appPackage) {
        return new FileItem(file, appPackage);
    }

    /** The folder of that name in the parent, or null when there is none. */
    public static FileFolder childOf(String name, FileFolder parent) {
        ResourceUri child = parent.source.getChild(name);
        return child != null && child.isDirectory() ? new FileFolder(child) : null;
    }

    /** The folder at the place, or the folder that holds it when it is a file. */
    public static FileFolder fromUri(ResourceUri place) {
        if (place.isDirectory()) {
            return new FileFolder(place);
        }
        ResourceUri parent = place.getParentFile();
        return new FileFolder(parent != null ? parent : place);
    }

    public final boolean isFolder() {
        return source.isDirectory();
    }

    public String getName() {
        String name = source.getName();
        return name == null || name.isEmpty() ? "/" : name;
    }

    /** The file system path of the file (for a document, what the system tells of it). */
    public final String getPath() {
        return source.getRawPath();
    }

    @Override
    public String getTitle(Resources resources) {
        return getName();
    }

    @Override
    public final int getType() {
        return isFolder() ? EntryType.FOLDER : EntryType.FILE;
    }

    /** Folders and the way up get their own icon. */
    public boolean isSpecial() {
        return isFolder();
    }

    /** Files may be picked; folders are opened. */
    @Override
    public boolean isSelectable() {
        return !isFolder() && source.canRead();
    }
}

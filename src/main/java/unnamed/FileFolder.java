package unnamed;

import android.content.res.Resources;
import android.os.AsyncTask;
import android.webkit.MimeTypeMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A folder in the file browser: it lists its folders and the files of the kinds asked for.
 */
public class FileFolder extends FileItem implements BrowserLocation {
    /** Set on the entry that leads up from a folder: it shows as "..". */
    private final boolean parentLink;

    FileFolder(ResourceUri source) {
        this(source, false);
    }

    private FileFolder(ResourceUri source, boolean parentLink) {
        super(source, null);
        this.parentLink = parentLink;
    }

    public final boolean isRoot() {
        return source.getParentFile() == null;
    }

    /** The entry leading up to the folder above, or null at the top. */
    public final FileFolder getParentItem() {
        ResourceUri parent = source.getParentFile();
        return parent == null ? null : new FileFolder(parent, true);
    }

    @Override
    public String getTitle(Resources resources) {
        return parentLink ? ".." : super.getTitle(resources);
    }

    @Override
    public boolean isSpecial() {
        return true;
    }

    @Override
    public void loadEntries(final String[] types, final ValueConsumer<List<BrowserEntry>> callback) {
        new AsyncTask<Void, Void, List<BrowserEntry>>() {
            @Override
            protected List<BrowserEntry> doInBackground(Void... params) {
                List<BrowserEntry> entries = new ArrayList<>();
                List<ResourceUri> children = source.listFiles();
                if (children != null) {
                    for (ResourceUri child : children) {
                        if (child.isDirectory()) {
                            entries.add(new FileFolder(child));
                        } else if (accepts(types, child)) {
                            entries.add(new FileItem(child, null));
                        }
                    }
                }
                return entries;
            }

            @Override
            protected void onPostExecute(List<BrowserEntry> entries) {
                callback.accept(entries);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Whether the file is of one of the kinds: a name extension (".pdf" or "pdf") or a MIME type
     * ("image/png", or "image/*" for all images; star/star for every file). No kinds means every file.
     */
    static boolean accepts(String[] types, ResourceUri file) {
        if (types == null || types.length == 0) {
            return true;
        }
        String name = file.getName() == null ? "" : file.getName().toLowerCase(Locale.US);
        int dot = name.lastIndexOf('.');
        String extension = dot < 0 ? "" : name.substring(dot + 1);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        for (String type : types) {
            if (type == null) {
                continue;
            }
            String t = type.trim().toLowerCase(Locale.US);
            if (t.isEmpty() || t.equals("*/*")) {
                return true;
            }
            if (t.contains("/")) {
                if (mime != null && (t.equals(mime) || (t.endsWith("/*") && mime.startsWith(t.substring(0, t.length() - 1))))) {
                    return true;
                }
            } else if (extension.equals(t.startsWith(".") ? t.substring(1) : t)) {
                return true;
            }
        }
        return false;
    }
}

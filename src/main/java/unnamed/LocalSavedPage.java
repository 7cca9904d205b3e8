/*
 * Favorite item backed by a saved-page file, whose path is held in file and copied to the native
 * page by setFile. postVisibility posts a SavedPageEvent for this page.
 */
package unnamed;

import com.opera.android.favorites.NativeSavedPage;

import java.io.File;
import java.io.IOException;

public abstract class LocalSavedPage extends FavoriteItem implements SavedPageSource {
    File file;

    public LocalSavedPage(final NativeSavedPage page) {
        super(page);
        file = new File(page.getFile());
        try {
            // The canonical form resolves dot segments, so /a/../b.obml16 becomes /b.obml16.
            this.file = file.getCanonicalFile();
        } catch (IOException ex) {
            // keep the path as given
        }
    }

    /**
     * Keeps the Java file and the native page's path equal; callers should change the path only
     * through this method.
     */
    final void setFile(final File file) {
        this.file = file;
        ((NativeSavedPage) favorite).setFile(file.getPath());
    }

    @Override
    public final void postVisibility(final boolean b) {
        EventBus.post(new SavedPageEvent(this));
    }

    @Override
    public final String getPath() {
        return file.getPath();
    }

    @Override
    public String getUrl3() {
        return "file://" + file.getPath();
    }
}

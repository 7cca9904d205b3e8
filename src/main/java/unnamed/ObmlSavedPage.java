/*
 * Local saved page reporting EngineType.OBML; FavoritesObserver2 creates it for .obml16 files and
 * for names without a dot.
 */
package unnamed;

import com.opera.android.favorites.NativeSavedPage;

public final class ObmlSavedPage extends LocalSavedPage {
    public ObmlSavedPage(final NativeSavedPage page) {
        super(page);
    }

    @Override
    public final EngineType getType() {
        return EngineType.OBML;
    }
}

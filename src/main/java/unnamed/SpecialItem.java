/*
 * FavoriteNode base for placeholder entries. It reports an empty title, URL and subtitle, a null
 * description, ignores setTitle, and is never deletable, editable or synced. Each method is final,
 * so subclasses cannot change these answers.
 */
package unnamed;

public abstract class SpecialItem extends FavoriteNode {
    @Override
    public final String getTitle() {
        return "";
    }

    @Override
    public final void setTitle(String title) {
    }

    @Override
    public final String getUrl() {
        return "";
    }

    @Override
    public final String getSubtitle() {
        return "";
    }

    @Override
    public final String getDescription() {
        return null;
    }

    @Override
    public final boolean isDeletable() {
        return false;
    }

    @Override
    public final boolean isEditable() {
        return false;
    }

    @Override
    public final boolean isSynced() {
        return false;
    }
}

package unnamed;

import java.util.List;

/**
 * Event posted by ReasonsLoader with the new categories and their source.
 */
public final class ReasonsUpdate {
    public final List<Category4> categories;
    public final DataSource source;

    public ReasonsUpdate(List<Category4> categories, DataSource source) {
        this.categories = categories;
        this.source = source;
    }
}

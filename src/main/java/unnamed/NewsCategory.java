package unnamed;

/**
 * The category a news item belongs to ("category_meta"): its name, id and icon url.
 */
public final class NewsCategory {
    public final String name;
    public final String id;
    public final String icon;

    public NewsCategory(String name, String id, String icon) {
        this.name = name;
        this.id = id;
        this.icon = icon;
    }
}

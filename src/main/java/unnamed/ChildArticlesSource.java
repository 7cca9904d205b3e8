package unnamed;

/**
 * Item that loads content lazily and can report an image URL for a size.
 */
public interface ChildArticlesSource<Item extends AdapterItem, Art extends Article> {
    String imageUrl(int width, int height);

    void addListener(LoadCallback2<Art> callback);

    boolean needsLoad();

    void removeListener(LoadCallback2<Art> callback);

    boolean isLoaded();

    Item getItem();
}

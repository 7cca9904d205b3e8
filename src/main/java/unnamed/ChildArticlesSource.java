/*
 * Describes an item whose child articles load asynchronously, with listeners, load state and an
 * image URL for a requested size.
 */
package unnamed;

public interface ChildArticlesSource<Item extends AdapterItem, Art extends Article> {
    String imageUrl(int width, int height);

    void addListener(RelatedItemsCallback<Art> callback);

    boolean needsLoad();

    void removeListener(RelatedItemsCallback<Art> callback);

    boolean isLoaded();

    Item getItem();
}

package unnamed;

/**
 * Callback invoked with one article.
 */
public interface ItemListener3 {
    void onItem(Article article);
}

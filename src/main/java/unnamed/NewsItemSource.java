/*
 * Source of a single MultiUrlNewsItem through getItem.
 */
package unnamed;

public interface NewsItemSource {
    MultiUrlNewsItem getItem();
}

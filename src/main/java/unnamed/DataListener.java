/*
 * Callback interface that receives a single PublisherInfo item.
 */
package unnamed;

public interface DataListener {
    void onItem(PublisherInfo publisherInfo);
}

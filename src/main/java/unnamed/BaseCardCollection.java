/*
 * Base for view models that hold a list of feed items built from one news group, with value
 * equality by a string key. Subclasses fill items and set key in their constructors, and
 * removeItem detaches the collection once its last item is gone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Common functionality for items with multiple FeedItems
 */
abstract class BaseCardCollection extends VisibleItem {
    final NewsFeedController feed;
    final NewsGroup group;
    final List<FeedItem2> items;
    /**
     * Must be set before equals or hashCode is called, because both dereference it.
     */
    String key;

    BaseCardCollection(NewsFeedController feed, NewsGroup group, ItemOwner owner) {
        this.feed = feed;
        this.group = group;
        // Sized to the group's article count, since each article becomes one item.
        items = new ArrayList<>(group.articles.size());
        setOwner(owner);
    }

    /**
     * @return a copy of items
     */
    final List<FeedItem2> getItems() {
        return new ArrayList<>(items);
    }

    final FeedItem2 getItem(int index) {
        return items.get(index);
    }

    abstract void attachItem(FeedItem2 item);

    final void removeItem(FeedItem2 item) {
        // Nothing happens if the item is not present; otherwise an emptied collection detaches and
        // a non-empty one calls attach() again.
        if (items.remove(item)) {
            if (items.isEmpty()) {
                detach();
            } else {
                attach();
            }
        }
    }

    final int getItemCount() {
        return items.size();
    }

    @Override
    public boolean equals(Object obj) {
        // Equal only to an instance of the exact same class with an equal key, which matches
        // hashCode below.
        return obj != null && obj.getClass() == getClass()
                && key.equals(((BaseCardCollection) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}

/*
 * In-memory list capped at maxSize, with a JsonConverter so the list can be read from and written
 * to a JSON array string. Items keep insertion order and trimming removes from the front, so the
 * newest items survive.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

class ListCache<T> {
    final List<T> items = new ArrayList<>();
    final JsonConverter<T> converter;
    private final int maxSize;

    ListCache(int maxSize, JsonConverter<T> converter) {
        this.maxSize = maxSize;
        this.converter = converter;
    }

    // Drops the oldest items beyond the maximum size.
    private void trim() {
        if (this.items.size() > this.maxSize) {
            // Example: with maxSize 3 and 5 items, the first 2 are cleared, leaving the last 3.
            this.items.subList(0, this.items.size() - this.maxSize).clear();
        }
    }

    /**
     * Parses without touching the cache. A string that is not a JSON array, or an element that is
     * not an object, throws JSONException.
     */
    final List<T> parseJson(String jsonStr) throws JSONException {
        List<T> parsedItems = new ArrayList<>();
        JSONArray json = new JSONArray(jsonStr);
        for (int i = 0; i < json.length(); i++) {
            parsedItems.add(this.converter.fromJson(json.getJSONObject(i)));
        }
        return parsedItems;
    }

    /**
     * remove and removeAll skip trimming because they only shrink the list.
     */
    boolean remove(T item) {
        return this.items.remove(item);
    }

    boolean removeAll(List<T> itemsToRemove) {
        return this.items.removeAll(itemsToRemove);
    }

    void add(T item) {
        this.items.add(item);
        trim();
    }

    void addAll(List<T> items) {
        this.items.addAll(items);
        trim();
    }

    final boolean isEmpty() {
        return this.items.isEmpty();
    }

    final JSONArray toJson() throws JSONException {
        JSONArray result = new JSONArray();
        for (int i = 0; i < this.items.size(); i++) {
            result.put(i, this.converter.toJson(this.items.get(i)));
        }
        return result;
    }
}

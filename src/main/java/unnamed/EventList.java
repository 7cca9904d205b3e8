package unnamed;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of tracking events holding at most maxCount of them: adding to a full list drops the
 * oldest. It reads and writes itself as a JSON array through its codec.
 */
public class EventList<T> {
    public final List<T> items = new ArrayList<>();
    final int maxCount;
    final JsonCodec<T> codec;

    public EventList(int maxCount, JsonCodec<T> codec) {
        this.maxCount = maxCount;
        this.codec = codec;
    }

    public void add(T item) {
        items.add(item);
        while (items.size() > maxCount) {
            items.remove(0);
        }
    }

    boolean remove(Object item) {
        return items.remove(item);
    }

    boolean removeAll(List items) {
        return this.items.removeAll(items);
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public JSONArray toJson() throws JSONException {
        JSONArray array = new JSONArray();
        for (T item : items) {
            array.put(codec.toJson(item));
        }
        return array;
    }

    /** The items of a JSON array written by toJson(). */
    List<T> parse(String json) throws JSONException {
        List<T> result = new ArrayList<>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            result.add(codec.fromJson(array.getJSONObject(i)));
        }
        return result;
    }
}

package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of a multipart form, by name, in the order they were added; a field added again
 * replaces the earlier value.
 */
final class MultipartFormData implements FormData {
    final Map<String, String> fields = new LinkedHashMap<>();

    @Override
    public void addField(String name, String value) {
        fields.put(name, value);
    }
}

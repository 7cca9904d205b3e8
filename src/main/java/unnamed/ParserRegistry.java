/*
 * Maps type keys to named JSON parsers and parses an object with the parser that matches its type
 * field. The first parser registered for a key is kept, and later ones are ignored.
 */
package unnamed;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParserRegistry {
    private static ParserRegistry instance;
    private Map<String, NamedJsonParser<?>> parsers = new HashMap();

    private ParserRegistry() {
    }

    public static ParserRegistry getInstance() {
        // Created lazily without locking; the first call creates the instance.
        if (instance == null) {
            instance = new ParserRegistry();
        }
        return instance;
    }

    public final <T extends BaseModel> T parseItem(JSONObject json) {
        T t = null;
        // Objects without a type field give null.
        if (json.has("type")) {
            try {
                String type = json.getString("type");
                NamedJsonParser parser = this.parsers.get(type);
                // An unregistered type leaves the result null.
                if (parser == null) {
                    String.format(Locale.US, "The key '%1$s' not found in registered parser list.", new Object[]{type});
                } else {
                    // Parse errors and a result of the wrong type are caught below, so callers see
                    // null rather than an exception.
                    t = (T) parser.parse(json);
                }
            } catch (JSONException e) {
            } catch (ClassCastException e) {
            }
        }
        return t;
    }

    public final void register(NamedJsonParser<?> namedJsonParser) {
        // A duplicate key keeps the earlier parser.
        if (!this.parsers.containsKey(namedJsonParser.getType())) {
            this.parsers.put(namedJsonParser.getType(), namedJsonParser);
        }
    }
}

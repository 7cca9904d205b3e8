/*
 * A JSON parser that also names the type key it handles.
 */
package unnamed;

public interface NamedJsonParser<T> extends JsonParser<T> {
    String getType();
}

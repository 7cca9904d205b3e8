/*
 * A parsable marker that also reports the type key it handles.
 */
package unnamed;

public interface TypedParsable<T> extends Parsable<T> {
    String getType();
}

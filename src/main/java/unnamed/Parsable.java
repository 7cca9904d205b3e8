/*
 * Marker interface with no methods, typed by the value it stands for.
 */
package unnamed;

public interface Parsable<T> {
}

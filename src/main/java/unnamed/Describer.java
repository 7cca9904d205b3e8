/*
 * Turns a value into a one-line text, as DescriptionFormatter uses it.
 */
package unnamed;

public interface Describer<T> {
    String describe(T t);
}

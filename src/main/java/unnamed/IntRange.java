/*
 * Read-only pair of integer bounds, exposed through start and end getters.
 */
package unnamed;

public interface IntRange {
    int getEnd();

    int getStart();
}

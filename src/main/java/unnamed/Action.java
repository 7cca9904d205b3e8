/*
 * A single-method command that is built now and run later through execute.
 */
package unnamed;

public interface Action {
    void execute();
}

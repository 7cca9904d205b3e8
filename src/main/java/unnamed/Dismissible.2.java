/*
 * A single dismiss operation for things that can be closed.
 */
package unnamed;

public interface Dismissible {
	void dismiss();
}

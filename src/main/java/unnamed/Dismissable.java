/*
 * Declares one yes-or-no check that implementers answer through isAllowed.
 */
package unnamed;

public interface Dismissable {
	boolean isAllowed();
}

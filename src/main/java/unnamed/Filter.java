/*
 * Predicate over objects of type O; test returns whether an object passes.
 */
package unnamed;

public interface Filter<O> {
	public boolean test(O obj);
}

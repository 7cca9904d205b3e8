/*
 * Extension of Readiness that adds no methods of its own.
 */
package unnamed;

public interface ReadinessSource extends Readiness {}

/*
 * An empty class, so instances carry no data, only their type.
 */
package unnamed;

public class TurboPageLoadFinishedEvent {}

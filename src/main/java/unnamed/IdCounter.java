/*
 * Holds a next-id counter that starts at 1, and a static instance field.
 */
package unnamed;

final class IdCounter {
	int nextId = 1;

	static IdCounter instance;
}

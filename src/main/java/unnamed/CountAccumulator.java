/*
 * Mutable file and folder tallies filled while walking a bookmark tree.
 */
package unnamed;

final class CountAccumulator {
	long files = 0;
	long folders = 0;

	CountAccumulator() {
	}

}

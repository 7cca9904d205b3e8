/*
 * Immutable change in file and folder counts, posted on the event bus.
 */
package unnamed;

class CountDelta {
	final long files;
	final long folders;

	CountDelta(long files, long folders) {
		this.files = files;
		this.folders = folders;
	}

}

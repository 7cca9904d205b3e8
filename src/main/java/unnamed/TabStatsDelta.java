/*
 * Counts of saved pages, tabs, folders and unique ids for one change.
 */
package unnamed;

class TabStatsDelta {
	int savedPages;
	int tabs;
	int folders;
	long uniqueIds;

	TabStatsDelta() {
	}

}

package unnamed;

/**
 * Event that carries on a page event's type to the subscribers of page events.
 */
class PageEventRecord {
	public final int type;

	PageEventRecord(PageEvent event) {
		this.type = event.type;
	}

}

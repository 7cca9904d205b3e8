package unnamed;

/**
 * Status stamped with the wall-clock time at which it was created.
 */
public class TimedStatus {
	public final Status5 status;
	public final long timestamp;

	public TimedStatus(Status5 status) {
		this.status = status;
		this.timestamp = System.currentTimeMillis();
	}

}

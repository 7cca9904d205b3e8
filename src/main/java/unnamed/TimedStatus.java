/*
 * First-run step stamped with the wall-clock time of its construction.
 */
package unnamed;

public class TimedStatus {
	public final FirstRunStep status;
	public final long timestamp;

	public TimedStatus(FirstRunStep status) {
		this.status = status;
		this.timestamp = System.currentTimeMillis();
	}

}

/*
 * Callback run after a ping request has recorded its status code.
 */
package unnamed;

public interface PingListener {

	void onPingResult();

}

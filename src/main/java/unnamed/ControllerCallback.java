/*
 * Outcomes AudioNotifier reports for one play request: started, superseded, failed.
 */
package unnamed;

public interface ControllerCallback {

    void onReset();

    void onPause();

    void onError();
}

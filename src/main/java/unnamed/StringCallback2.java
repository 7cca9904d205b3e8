/*
 * Receives a response body decoded as text, or a failure notice.
 */
package unnamed;

public interface StringCallback2 {
    void onSuccess(String data);

    void onFailure();
}

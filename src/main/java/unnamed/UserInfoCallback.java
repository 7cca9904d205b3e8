/*
 * Result sink for a user-info request; onError may receive null.
 */
package unnamed;

public interface UserInfoCallback {
	void onSuccess(UserContent content);
	void onError(Exception e);
}

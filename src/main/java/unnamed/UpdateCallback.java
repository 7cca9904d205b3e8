/*
 * Callback with a single change notification, as registered on ContentProvider2.
 */
package unnamed;

public interface UpdateCallback {
    public void onChanged();
}

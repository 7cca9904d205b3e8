/*
 * Callback run when a dismissal happens; it carries no details.
 */
package unnamed;

public interface DismissListener {
    void onDismiss();
}

/*
 * Callback for the two actions a suggestion card reports, dismiss and engage; CardActionListener
 * implements it.
 */
package unnamed;

public interface CardActionCallback {
    void onDismiss();
    void onEngage();
}

/*
 * Receives the ad-block choice. In the shown listeners, accept is true only for the accept button.
 */
package unnamed;

public interface AdBlockListener
{
    void onAdBlockChoice(boolean accept);
}

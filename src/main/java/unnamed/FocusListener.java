/*
 * Receives a focus state as a boolean; the layout controller moves focus to its host view on true.
 */
package unnamed;

public interface FocusListener
{

    public abstract void onFocusChanged(boolean flag);
}

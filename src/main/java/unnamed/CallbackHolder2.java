/*
 * Mutable holder for a single Runnable that any caller may set or replace.
 */
package unnamed;

public class CallbackHolder2 {
    public Runnable callback;
}

/*
 * Ad creative; hasCardLayout tells callers whether getContent can be used.
 */
package unnamed;

public interface Creative {

    boolean hasCardLayout();

    CreativeContent getContent();
}

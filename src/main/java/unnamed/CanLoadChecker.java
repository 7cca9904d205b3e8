/*
 * Gate checked before loading comments; a null checker always allows loading.
 */
package unnamed;

public interface CanLoadChecker {
    boolean canLoad();
}

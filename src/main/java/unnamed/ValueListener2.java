/*
 * Callback that receives each value a subscription delivers, null included.
 */
package unnamed;

public interface ValueListener2<T> { void onValue(T name2);


    }

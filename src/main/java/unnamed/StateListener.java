/*
 * Passes a pair on only when its count changes. Starting from 0, the counts 0, 3, 3 fire once.
 */
package unnamed;

public abstract class StateListener {
    int state;

    public abstract void onStateChanged(boolean running, int itemCount);

    public final void dispatchState(StatusPair pair) {
        if (state != pair.count) {
            state = pair.count;
            onStateChanged(pair.flag, pair.count);
        }
    }
}

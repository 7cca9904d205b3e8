/*
 * Holds a native iterator created over a source Pickle and copies values from it into a target
 * Pickle, one value per call. WebViewStateSerializer.restoreState calls these in the order the
 * fields were written.
 */
package unnamed;

import com.opera.android.browser.webview.state.Pickle;

public final class PickleWriter {
    final Pickle pickle;
    final long nativeHandle;

    PickleWriter(Pickle pickle) {
        this.pickle = pickle;
        this.nativeHandle = Pickle.iteratorInit(Pickle.getNativeHandle(pickle));
    }

    /**
     * Copies an int value.
     */
    final void writeInt32(Pickle pickle) {
        Pickle.iteratorCopyInt(this.nativeHandle, Pickle.getNativeHandle(pickle));
    }

    /**
     * Copies a string value.
     */
    final void writeUInt32(Pickle pickle) {
        Pickle.iteratorCopyString(this.nativeHandle, Pickle.getNativeHandle(pickle));
    }

    /**
     * Copies a bool value.
     */
    final void writeInt64(Pickle pickle) {
        Pickle.iteratorCopyBool(this.nativeHandle, Pickle.getNativeHandle(pickle));
    }
}

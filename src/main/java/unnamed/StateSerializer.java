/*
 * Converts an entry list into a saved Bundle and fills per-entry payload slots back from one.
 */
package unnamed;

import android.os.Bundle;

public interface StateSerializer {
    Bundle saveState(EntryList list);

    void restoreState(Bundle bundle, int position, byte[][] payloads);
}

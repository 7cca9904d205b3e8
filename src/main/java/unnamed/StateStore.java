/*
 * Loads saved tab state, using the static state field as the object that StateEntriesReader fills.
 * The header check runs first; a rejected header gives an empty TabSetState, not null. An
 * IOException returns null, and the field is reset in finally so it is not kept after the load.
 */
package unnamed;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

public final class StateStore {

    static TabSetState state;

    public static TabSetState loadState(final Context context) {
        TabSetState state = null;
        DataReader reader = null;
        try {
            StateStore.state = new TabSetState();
            RecordStoreReader storeReader = new RecordStoreReader(DataFileStore.STATE);
            reader = new DataReader(
                    new DataInputStream(storeReader.openStream(context, "generic")));
            VersionedReader versionedReader = new StateEntriesReader();
            if (!StateHeader.shouldDiscard(reader)) {
                versionedReader.read(reader);
            }
            state = StateStore.state;
        } catch (IOException e) {
        } finally {
            StateStore.state = null;
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                }
            }
        }
        return state;
    }

}

/*
 * Wraps one slot, 0, holding a list of StringFieldMessage. getNames returns a read-only view or
 * null. getMutableNames returns an observed list, first storing a fresh one when the slot is null
 * or empty. mergeFrom combines another NameList's list with this one.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NameList extends ProtoMessage {
    private static int hash = 140702460;

    public NameList() {
        super(1);
        setCachedField(0, 0, true, null);
    }

    @Override
    protected final int getTypeId() {
        return hash;
    }

    @Override
    public final ProtoMessage mergeFrom(final ProtoMessage m) {
        final NameList other = (NameList) m;
        final List<StringFieldMessage> names =
                mergeLists((List<StringFieldMessage>) other.getField(0), (List<StringFieldMessage>) getField(0));
        if (names != null) {
            setObject(0, names == null ? 0 : 1, names);
        }
        return this;
    }

    public final List<StringFieldMessage> getNames() {
        List<StringFieldMessage> names = (List<StringFieldMessage>) getField(0);
        if (names != null) {
            return Collections.unmodifiableList(names);
        }
        return null;
    }

    public final List<StringFieldMessage> getMutableNames() {
        final List<StringFieldMessage> messages = (List<StringFieldMessage>) getField(0);
        if (messages != null && !messages.isEmpty()) {
            return observeList(0, messages);
        } else {
            final List<StringFieldMessage> created = new ArrayList<>();
            setObject(0, 1, created);
            return observeList(0, created);
        }
    }
}

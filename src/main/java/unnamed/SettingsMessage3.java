/*
 * An eight-slot message: slot 0 holds a Long, slots 1, 2, 4 and 5 Strings, slot 3 a list of
 * Strings, slot 6 a String-to-String map, and slot 7 an Integer. getTags and getAttributes expose
 * the list and map as read-only views, or null when unset. mergeFrom folds another instance in
 * slot by slot, choosing mergeLong, mergeValue, mergeLists, mergeMaps or mergeInteger by slot
 * type. A slot whose merged result is null keeps its current value.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SettingsMessage3 extends ProtoMessage {
    private static int messageId12 = -1454741822;

    public SettingsMessage3() {
        super(1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, 0, false, null);
        this.setCachedField(4, 0, false, null);
        this.setCachedField(5, 0, false, null);
        this.setCachedField(6, 0, false, null);
        this.setCachedField(7, 0, false, null);
    }

    /**
     * Returns null when slot 3 is unset. The unmodifiable view rejects writes but still shows
     * later changes to the stored list.
     */
    public final List<String> getTags() {
        List<String> field = (List<String>) this.getField(3);
        if (field != null) {
            return Collections.unmodifiableList(field);
        } else {
            return null;
        }
    }

    /**
     * Works the same way for the map in slot 6: null when unset, otherwise a read-only view.
     */
    public final Map<String, String> getAttributes() {
        Map<String, String> field = (Map<String, String>) this.getField(6);
        if (field != null) {
            return Collections.unmodifiableMap(field);
        } else {
            return null;
        }
    }

    @Override
    protected final int getTypeId() {
        return SettingsMessage3.messageId12;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // Merging a message of another class throws ClassCastException at this cast.
        SettingsMessage3 message = (SettingsMessage3) other;
        Long field0 = this.mergeLong((Long) message.getField(0), (Long) this.getField(0));
        if (field0 != null) {
            this.setObject(0, 1, ((Object) field0));
        }

        String field1 = this.mergeValue(message.getField(1), this.getField(1));
        if (field1 != null) {
            this.setObject(1, field1 == null ? 0 : 1, field1);
        }

        String field2 = this.mergeValue(message.getField(2), this.getField(2));
        if (field2 != null) {
            this.setObject(2, field2 == null ? 0 : 1, field2);
        }

        // The list and map slots use their own merge helpers, always with the other message's
        // value first and this one's second.
        List field3 = this.mergeLists(((List) message.getField(3)), ((List) this.getField(3)));
        if (field3 != null) {
            this.setObject(3, field3 == null ? 0 : 1, ((Object) field3));
        }

        String field4 = this.mergeValue(message.getField(4), this.getField(4));
        if (field4 != null) {
            this.setObject(4, field4 == null ? 0 : 1, field4);
        }

        String field5 = this.mergeValue(message.getField(5), this.getField(5));
        if (field5 != null) {
            this.setObject(5, field5 == null ? 0 : 1, field5);
        }

        Map field6 = this.mergeMaps(((Map) message.getField(6)), ((Map) this.getField(6)));
        if (field6 != null) {
            this.setObject(6, field6 == null ? 0 : 1, ((Object) field6));
        }

        // Slot 7 is the only Integer slot and is merged through mergeInteger.
        Integer field7 = this.mergeInteger(((Integer) message.getField(7)), (Integer) this.getField(7));
        if (field7 != null) {
            this.setObject(7, 1, ((Object) field7));
        }

        return this;
    }
}

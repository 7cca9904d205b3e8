package unnamed;

/**
 * Field names of the stats messages, by message type id, as AvNames builds the readable names of
 * fields (for the JSON form of a message and the field change log). Without the generated table of
 * every message's field names, each field is named by its number, so a field reads as
 * "av<type id>_<field number>".
 */
final class AvTable {
    /** Field tags are bytes, so no message has more than 128 fields. */
    private static final String[] NUMBERED = new String[128];

    static {
        for (int i = 0; i < NUMBERED.length; i++) {
            NUMBERED[i] = Integer.toString(i);
        }
    }

    static final Names names = new Names();

    static final class Names {
        /** The field names of one message type, indexed by field number. */
        final String[] get(int typeId) {
            return NUMBERED;
        }
    }

    private AvTable() {
    }
}

/*
 * A sixteen-slot message built on ProtoMessage. Slots 0, 2, 7, 8 and 10 hold Long values, 4 holds
 * an Integer, 5 and 6 hold Booleans, 3 and 11 hold Strings, and 12 and 13 hold nested
 * PageLoadStatsMessage values. Slots 1, 9, 14 and 15 hold StatsCompressionMode, TargetRef, Stage
 * and LevelCode values. The constructor registers every slot, the typed setters each write one
 * slot, and mergeFrom folds another instance into this one slot by slot. All reads and writes go
 * through the inherited getField and set helpers, so the slot numbers used here must match between
 * setters and mergeFrom.
 */
package unnamed;

public final class ActivityEvent extends ProtoMessage {
    /**
     * Type identifier returned by getTypeId. The static block sets it once, and nothing in this
     * class reassigns it.
     */
    private static int messageId13;

    static {
        ActivityEvent.messageId13 = -73264239;
    }

    public ActivityEvent() {
        // Passes -1 to the base constructor, where the other messages in this package pass 1.
        super(-1);
        // Registers each slot from 0 to 15 with zero, false and null, before any setter or merge
        // touches it.
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, 0, false, null);
        this.setCachedField(4, 0, false, null);
        this.setCachedField(5, 0, false, null);
        this.setCachedField(6, 0, false, null);
        this.setCachedField(7, 0, false, null);
        this.setCachedField(8, 0, false, null);
        this.setCachedField(9, 0, false, null);
        this.setCachedField(10, 0, false, null);
        this.setCachedField(11, 0, false, null);
        this.setCachedField(12, 0, false, null);
        this.setCachedField(13, 0, false, null);
        this.setCachedField(14, 0, false, null);
        this.setCachedField(15, 0, false, null);
    }

    @Override  // unnamed.ProtoMessage
    protected final int getTypeId() {
        return ActivityEvent.messageId13;
    }

    @Override  // unnamed.ProtoMessage
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // The cast means an argument of any other message class throws ClassCastException before
        // any slot is written.
        ActivityEvent event = (ActivityEvent)other;
        // For every slot, the other event's value goes first and this event's current value
        // second. The result is written back only when it is non-null, so a slot whose merged
        // result is null keeps what it held.
        Long field0 = this.mergeLong(((Long)event.getField(0)), ((Long)this.getField(0)));
        if(field0 != null) {
            this.setObject(0, 1, ((Object)field0));
        }

        // Enum-like, String, Boolean and reference slots go through the generic mergeValue, while
        // numeric slots use mergeLong or mergeInteger.
        StatsCompressionMode field1 = this.mergeValue(event.getField(1), this.getField(1));
        if(field1 != null) {
            this.setObject(1, field1 == null ? 0 : 1, field1);
        }

        Long field2 = this.mergeLong(((Long)event.getField(2)), ((Long)this.getField(2)));
        if(field2 != null) {
            this.setObject(2, 1, ((Object)field2));
        }

        String field3 = this.mergeValue(event.getField(3), this.getField(3));
        if(field3 != null) {
            this.setObject(3, field3 == null ? 0 : 1, field3);
        }

        Integer field4 = this.mergeInteger(((Integer)event.getField(4)), ((Integer)this.getField(4)));
        if(field4 != null) {
            this.setObject(4, 1, ((Object)field4));
        }

        Boolean field5 = this.mergeValue(event.getField(5), this.getField(5));
        if(field5 != null) {
            this.setObject(5, 1, ((Object)field5));
        }

        Boolean field6 = this.mergeValue(event.getField(6), this.getField(6));
        if(field6 != null) {
            this.setObject(6, 1, ((Object)field6));
        }

        Long field7 = this.mergeLong(((Long)event.getField(7)), ((Long)this.getField(7)));
        if(field7 != null) {
            this.setObject(7, 1, ((Object)field7));
        }

        Long field8 = this.mergeLong(((Long)event.getField(8)), ((Long)this.getField(8)));
        if(field8 != null) {
            this.setObject(8, 1, ((Object)field8));
        }

        TargetRef field9 = this.mergeValue(event.getField(9), this.getField(9));
        if(field9 != null) {
            this.setObject(9, field9 == null ? 0 : 1, field9);
        }

        Long field10 = this.mergeLong(((Long)event.getField(10)), ((Long)this.getField(10)));
        if(field10 != null) {
            this.setObject(10, 1, ((Object)field10));
        }

        String field11 = this.mergeValue(event.getField(11), this.getField(11));
        if(field11 != null) {
            this.setObject(11, field11 == null ? 0 : 1, field11);
        }

        // Slots 12 and 13 hold nested messages, so they use mergeMessage, and the result is cast
        // back to PageLoadStatsMessage.
        PageLoadStatsMessage field12 = (PageLoadStatsMessage)this.mergeMessage(((ProtoMessage)event.getField(12)), ((ProtoMessage)this.getField(12)));
        if(field12 != null) {
            this.setObject(12, field12 == null ? 0 : 1, field12);
        }

        PageLoadStatsMessage field13 = (PageLoadStatsMessage)this.mergeMessage(((ProtoMessage)event.getField(13)), ((ProtoMessage)this.getField(13)));
        if(field13 != null) {
            this.setObject(13, field13 == null ? 0 : 1, field13);
        }

        Stage field14 = this.mergeValue(event.getField(14), this.getField(14));
        if(field14 != null) {
            this.setObject(14, field14 == null ? 0 : 1, field14);
        }

        LevelCode field15 = this.mergeValue(event.getField(15), this.getField(15));
        if(field15 != null) {
            this.setObject(15, field15 != null ? 1 : 0, field15);
        }

        // Returns this same instance, not a copy, so the caller's object is the one that changed.
        return this;
    }

    /**
     * Writes slot 4 as an int, which mergeFrom reads back as an Integer.
     */
    public final void setCount(int value) {
        this.setInt(4, 1, value);
    }

    /**
     * Slot 14: a null value is passed with flag 0, and any other value with flag 1.
     */
    public final void setDetail(Stage value) {
        this.setObject(14, value == null ? 0 : 1, value);
    }

    /**
     * Slot 12 is always written with flag 1, even for null, unlike the null-checked setters.
     */
    public final void setFirstAnchor(PageLoadStatsMessage value) {
        this.setObject(12, 1, value);
    }

    public final void setKind(LevelCode value) {
        this.setObject(15, value == null ? 0 : 1, value);
    }

    /**
     * Writes any slot as a long, with no range check on field. The slots that mergeFrom treats as
     * Long are 0, 2, 7, 8 and 10.
     */
    public final void setLongField(int field, long value) {
        this.setLong(field, 1, value);
    }

    /**
     * Slot 13 is always written with flag 1, even for null.
     */
    public final void setSecondAnchor(PageLoadStatsMessage value) {
        this.setObject(13, 1, value);
    }

    /**
     * Slot 1: flag 0 for null, 1 otherwise.
     */
    public final void setSource(StatsCompressionMode value) {
        this.setObject(1, value == null ? 0 : 1, value);
    }

    /**
     * Only slots 3 and 11 get flag 0 for a null value, and every other slot number gets flag 1
     * whatever the value. For example, setStringField(3, null) passes 0, while setStringField(5,
     * null) passes 1.
     */
    public final void setStringField(int field, String value) {
        switch(field) {
            case 3: 
            case 11: {
                this.setObject(field, value != null ? 1 : 0, value);
                break;
            }
            default: {
                this.setObject(field, 1, value);
            }
        }
    }

    /**
     * Slot 9: flag 0 for null, 1 otherwise.
     */
    public final void setTarget(TargetRef value) {
        this.setObject(9, value == null ? 0 : 1, value);
    }

    /**
     * Writes any slot as a boolean with flag 1 for both true and false. The slots that mergeFrom
     * treats as Booleans are 5 and 6.
     */
    public final void setBooleanField(int field, boolean value) {
        this.setBool(field, 1, value);
    }
}

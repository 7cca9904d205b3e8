package unnamed;

/**
 * The campaign SDK's part of the usage report's attribute record. The campaign service here is a
 * stand-in (stubs/com/leanplum) that keeps no attributes of its own, so its record has no field
 * set and merging it leaves the report's values as they are.
 */
public final class LeanplumAttributes {
    public final AttributeRecord getAttributes() {
        return new AttributeRecord();
    }
}

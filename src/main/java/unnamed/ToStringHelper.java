/*
 * Builds strings of the form SimpleName{a=1, b=x} for an instance. addField stores name=value
 * entries in call order, and toString joins them with commas inside braces.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ToStringHelper {
    private final List<String> fields;
    private final Object instance;

    private ToStringHelper(Object instance) {
        this.instance = Preconditions.requireNonNull(instance);
        this.fields = new ArrayList<>();
    }

    ToStringHelper(Object instance, byte marker) {
        this(instance);
    }

    /**
     * The value goes through String.valueOf, so a null value prints as null.
     */
    public final ToStringHelper addField(String name, Object value) {
        List<String> fieldList = fields;
        String checkedName = (String)Preconditions.requireNonNull((Object)name);
        String valueStr = String.valueOf(value);
        fieldList.add(new StringBuilder(1 + String.valueOf(checkedName).length() + String.valueOf(valueStr).length()).append(checkedName).append("=").append(valueStr).toString());
        return this;
    }

    @Override
    public final String toString() {
        // With no fields the result is just SimpleName{}, and no separator follows the last entry.
        StringBuilder builder = new StringBuilder(100).append(this.instance.getClass().getSimpleName()).append('{');
        int size = this.fields.size();
        for (int i = 0; i < size; i++) {
            builder.append(this.fields.get(i));
            if (i < size - 1) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }
}

/*
 * Mutable list of key-value pairs; the field is final, but its contents are not.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

final class KeyValueList {

    public final List<KeyValuePair> items = new ArrayList<>();
}

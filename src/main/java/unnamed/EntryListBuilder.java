/*
 * Collects NamedCount entries in a mutable list that callers fill directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class EntryListBuilder {
    public final List<NamedCount> entries = new ArrayList<>();
}

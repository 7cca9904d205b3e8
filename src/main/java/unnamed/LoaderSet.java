package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * The loaders of a feed list, one per load direction, which a feed's controller hands to the
 * RefreshController that drives them; the RefreshController records itself as owner.
 */
public abstract class LoaderSet {
    public RefreshController owner;
    public final Map<LoadDirection, DataSource2<Object>> loaders = new EnumMap<>(LoadDirection.class);
}

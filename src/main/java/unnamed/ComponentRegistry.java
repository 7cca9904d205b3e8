package unnamed;

import java.util.EnumSet;
import java.util.Set;

/** The third-party components that have been started in this process. */
public final class ComponentRegistry {
    private final Set<ThirdPartyComponent> initialized = EnumSet.noneOf(ThirdPartyComponent.class);

    public synchronized void markInitialized(ThirdPartyComponent component) {
        initialized.add(component);
    }
}

package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * A change of the local news cities picked in the city dialog, posted on the event bus for whoever
 * keeps track of the choices (each toggle of a city is one report).
 */
public final class CitySelectionReporter {
    public final List<String> cityIds;

    private CitySelectionReporter(List<String> cityIds) {
        this.cityIds = Collections.unmodifiableList(cityIds);
    }

    public static void report(List<String> cityIds) {
        EventBus.post(new CitySelectionReporter(cityIds));
    }
}

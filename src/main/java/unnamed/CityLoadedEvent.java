package unnamed;

/**
 * Posted on the event bus once the city the user was last located in, and its small logo, have
 * loaded for the current account.
 */
public final class CityLoadedEvent {
    public final String cityId;
    public final String displayName;
    public final String logo;

    public CityLoadedEvent(String cityId, String displayName, String logo) {
        this.cityId = cityId;
        this.displayName = displayName;
        this.logo = logo;
    }
}

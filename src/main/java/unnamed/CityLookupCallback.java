/*
 * Receives a loaded CityList and hands the wrapped consumer the city that matches cityName.
 */
package unnamed;

public final class CityLookupCallback implements ValueConsumer {
    final NewsCityLoader loader;
    final ValueConsumer callback;
    final String cityName;

    public CityLookupCallback(NewsCityLoader loader, ValueConsumer callback, String cityName) {
        this.loader = loader;
        this.callback = callback;
        this.cityName = cityName;
    }

    @Override
    public final void accept(Object o) {
        CityList cities = (CityList)o;
        // A null list is passed on as null without a lookup, so the consumer must accept null.
        callback.accept(cities != null ? cities.findCity(cityName) : null);
    }
}

/*
 * Wraps a list of City objects and finds one by id with a linear scan.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

public final class CityList {
    public CityList(List<City> cities) {
        this.cities = cities;
    }

    /**
     * Returns the first city whose id matches, or null when none matches. TextUtils.equals also
     * lets a null id match a city whose id is null.
     */
    public final City findCity(String cityId) {
        Iterator<City> iterator = cities.iterator();
        City city;
        while (iterator.hasNext()) {
            city = iterator.next();
            if (TextUtils.equals(cityId, city.cityId)) {
                return city;
            }
        }
        city = null;
        return city;
    }

    public final List<City> cities;
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's home country: the country of the SIM (kept after the SIM is gone), else of the
 * network ({@link DeviceInfo#getCountryIso()}). It is read again when the device connects to a
 * network, and the listeners are told when it changed.
 */
public final class CountryManager implements NetworkListener {
    /** The country as known at one time; homeCountry is null when none is known. */
    public static final class CountryInfo {
        public final String homeCountry;

        CountryInfo(String homeCountry) {
            this.homeCountry = homeCountry;
        }
    }

    private static CountryManager instance;
    private final List<CountryListener> listeners = new ArrayList<>();
    private CountryInfo current;

    private CountryManager() {
        current = new CountryInfo(readCountry());
    }

    public static synchronized CountryManager getInstance() {
        if (instance == null) {
            instance = new CountryManager();
            AppContext.getNetworkMonitor().addListener(instance);
        }
        return instance;
    }

    private static String readCountry() {
        String country = DeviceInfo.getCountryIso();
        return StringUtils.emptyToNull(country);
    }

    public final CountryInfo getCurrent() {
        return current;
    }

    public final void addListener(CountryListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public final void removeListener(CountryListener listener) {
        listeners.remove(listener);
    }

    /** Reads the country again; the listeners hear of it only when it changed. */
    public final void refresh() {
        String country = readCountry();
        String old = current.homeCountry;
        if (country == null ? old == null : country.equals(old)) {
            return;
        }
        current = new CountryInfo(country);
        for (CountryListener listener : new ArrayList<>(listeners)) {
            listener.onCountryChanged(true);
        }
    }

    @Override
    public void onNetworkChanged(NetworkState networkState) {
        if (networkState.isConnected()) {
            refresh();
        }
    }
}

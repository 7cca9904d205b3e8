/*
 * Turns the device's last network-provider location into a CarrierInfo that carries a country
 * code. The result is cached in memory and in preferences under "sysutil.location". run() reloads
 * the stored value and refreshes it from the current fix. getLocation answers from the cache when
 * isCloseEnough accepts it, and otherwise geocodes under lock. On the main thread the cache is
 * first checked without the lock. Writes to cached happen inside resolveLocation, and every call
 * to it holds the lock. A fresh geocode result is persisted as JSON so the next run() can start
 * from it.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Singleton for getting our best guess about the user location. */
public final class CarrierInfoHolder implements Runnable {

    /**
     * A close-by cached entry without a country is reused only while it is younger than this.
     */
    private static final long MAX_AGE_MS = TimeUnit.MINUTES.toMillis(5);

    private final Context context;
    private final LocationManager locationManager;
    private final PermissionManager permissions;
    private final NetworkStateTracker features;

    private final SharedPreferences prefs;

    private final Object lock = new Object();
    /**
     * volatile so the main thread can read it without taking the lock.
     */
    private volatile CarrierInfo cached = CarrierInfo.NONE;

    private CarrierInfoHolder(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        permissions = AppContext.getPermissionStore();
        features = AppContext.getDeviceInfo();
        prefs = AppContext.getPreferences(PrefName.SYSTEM_UTILS);
    }

    /**
     * Only the first address is used. A missing country, an empty list or an IOException all give
     * a CarrierInfo without a country, stamped with the current time.
     */
    private CarrierInfo geocode(double latitude, double longitude) {
        long now = System.currentTimeMillis();
        CarrierInfo result;

        Geocoder geocoder = new Geocoder(context, LocaleManager.getDefaultLocale());
        try {
            List<Address> addresses =
                    geocoder.getFromLocation(latitude, longitude, 1);
            if (addresses != null && !addresses.isEmpty()) {
                String country = addresses.get(0).getCountryCode();
                if (TextUtils.isEmpty(country)) {
                    result = CarrierInfo.of(latitude, longitude, now);
                } else {
                    result = CarrierInfo.withCountry(latitude, longitude, country, now);
                }
            } else {
                result = CarrierInfo.of(latitude, longitude, now);
            }
        } catch (IOException e) {
            result = CarrierInfo.of(latitude, longitude, now);
        }

        return result;
    }

    /**
     * Returns null when the cache is rejected and geocoding is impossible, because there is no
     * Geocoder or the tracked network state is not available.
     */
    private CarrierInfo resolveLocation(Location location, boolean geocoding) {
        if (isCloseEnough(cached, location, geocoding)) {
            return cached;
        }

        if (Geocoder.isPresent() && features.getState().isAvailable()) {
            cached = geocode(location.getLatitude(), location.getLongitude());
            prefs.edit().putString("sysutil.location", cached.toJson()).apply();
            return cached;
        }

        return null;
    }

    public static CarrierInfoHolder getInstance() {
        return INSTANCE;
    }

    /**
     * A distance under 10,000 m counts as close. A close entry is accepted if it has a country, or
     * if it is under 5 minutes old and geocoding is false. A far entry is accepted only if it has
     * a country and geocoding is false. NONE is never accepted. Example: no country, 2 min old, 3
     * km away is accepted when geocoding is false and rejected when it is true.
     */
    private static boolean isCloseEnough(CarrierInfo old, Location loc, boolean geocoding) {
        final float threshold = 10_000;

        boolean closeBy = false;
        if (old != CarrierInfo.NONE) {
            Location.distanceBetween(old.latitude, old.longitude, loc.getLatitude(),
                    loc.getLongitude(), CarrierInfo.distanceResult);
            closeBy = Math.abs(CarrierInfo.distanceResult[0]) < threshold;
        }
        if (closeBy) {
            return old.hasCountry() || (System.currentTimeMillis() - old.timestamp < MAX_AGE_MS
                    && !geocoding);
        }

        return old.hasCountry() && !geocoding;
    }

    /**
     * Returns null with no location permission or no last fix. Off the main thread geocoding is
     * true, so the cache is reused only for a close entry that has a country.
     */
    public final CarrierInfo getLocation() {
        Location loc = getLastLocation();
        if (loc == null) return null;

        boolean mainThread = UiThreads.isMainThread();
        if (mainThread) {
            CarrierInfo current = cached;
            if (isCloseEnough(current, loc, false)) return current;
        }
        synchronized (lock) {
            return resolveLocation(loc, !mainThread);
        }
    }

    /**
     * Only the network provider is queried. A SecurityException is turned into null.
     */
    public final Location getLastLocation() {
        boolean hasPermission = PermissionManager.isPermissionGranted(
                Manifest.permission.ACCESS_FINE_LOCATION) || PermissionManager.isPermissionGranted(
                        Manifest.permission.ACCESS_COARSE_LOCATION);
        if (hasPermission) {
            try {
                return locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            } catch (SecurityException ignored) {}
        }
        return null;
    }

    /**
     * The stored value replaces the in-memory cache before resolving, so a fresh fix is compared
     * against what was saved last.
     */
    @Override
    public final void run() {
        Location loc = getLastLocation();
        synchronized (lock) {
            cached = CarrierInfo.parse(prefs.getString("sysutil.location", ""));
            if (loc != null) resolveLocation(loc, true);
        }
    }

    /**
     * Built during class initialisation from AppContext.getContext().
     */
    private static final CarrierInfoHolder INSTANCE =
            new CarrierInfoHolder(AppContext.getContext());
}

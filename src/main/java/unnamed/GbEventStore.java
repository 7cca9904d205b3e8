/*
 * Keeps show and click counts per delivery id for at most 200 ads, stored in shared preferences as
 * newline-separated records of three tab-separated fields. The constructor loads the stored text
 * and upgrades version 1 text to version 2 first. An unknown version or a malformed record empties
 * the list and writes it back. recordEvent moves the delivery's stat to the end, so the list runs
 * from least to most recently touched; it trims to 200 and saves after each event. getPrefs first
 * runs a one-time copy of this data from the ADS preferences for installs older than major version
 * 33.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public class GbEventStore {
    private static final PrefName PREFS_CATEGORY = PrefName.ADS_OPERA_GB;
    private static final Pattern TAB_SPLITTER = Pattern.compile("\t");
    private static final String TAG = GbEventStore.class.getSimpleName();
    /**
     * Ordered from oldest to newest touch; recordEvent and load both keep the size at 200 or less.
     */
    final List<GbStat> events = new ArrayList<>(200);
    /**
     * Set before the migration check runs, so each process tries the migration at most once.
     */
    private static boolean initialized;

    private static SharedPreferences getPrefs() {
        if (!initialized) {
            initialized = true;
            if (VersionUtils.parseMajorVersion(AppInitializer.getSettingsManager().getString("settings_first_app_version")) < 33) {
                SharedPreferences prefs = AppContext.getSharedPreferences(PREFS_CATEGORY);
                // The marker is written before merging, so the merge happens at most once per
                // preferences file, even across restarts.
                if (!prefs.contains("opera_gb_events_migrated")) {
                    prefs.edit().putBoolean("opera_gb_events_migrated", true).apply();
                    SharedPreferences publicPrefs = AppContext.getSharedPreferences(PrefName.ADS);
                    String[] strArr = new String[]{"opera_gb_events_data"};
                    // Merges from the ADS preferences into this category, limited by the two
                    // filters to the data key and the version key.
                    ConfigMerger.merge(publicPrefs, prefs, Arrays.asList(new ConfigFilter[]{ConfigFilter.forKeys(strArr), new ConfigFilter(new String[]{"opera_gb_events_version"}, new VersionFilter())}));
                }
            }
        }
        return AppContext.getSharedPreferences(PREFS_CATEGORY);
    }

    public GbEventStore() {
        try {
            load();
        } catch (IOException e) {
            // Records read before the failure are dropped, and saving the empty list overwrites
            // the stored text that could not be read.
            this.events.clear();
            save();
        }
    }

    private void load() throws IOException {
        // With no version key nothing has been stored yet, and the list stays empty.
        if (getPrefs().contains("opera_gb_events_version")) {
            int version = getPrefs().getInt("opera_gb_events_version", -1);
            if (2 != version) {
                if (version != 1) {
                    throw new IOException("gbs version error");
                }
                String gbsStatsText = getPrefs().getString("opera_gb_events_data", null);
                if (!TextUtils.isEmpty(gbsStatsText)) {
                    // Version 1 used '&' between records and '=' or ',' between fields; for
                    // example "a=1,2&b=3,4" becomes "a\t1\t2\nb\t3\t4".
                    gbsStatsText = gbsStatsText.replace("&", "\n").replaceAll("[=,]", "\t");
                }
                getPrefs().edit().putInt("opera_gb_events_version", 2).putString("opera_gb_events_data", gbsStatsText).apply();
            }
            String gbsStatsText2 = getPrefs().getString("opera_gb_events_data", null);
            if (!TextUtils.isEmpty(gbsStatsText2)) {
                String[] fields = TextUtils.split(gbsStatsText2, "\n");
                // Only the newest 200 entries are kept.
                int firstOrderToDelete = Math.max(0, fields.length - 200);
                for (int i = firstOrderToDelete; i < fields.length; i++) {
                    try {
                        String[] parts = TextUtils.split(fields[i], TAB_SPLITTER);
                        // Each record needs an id and two integers; a NumberFormatException from
                        // parseInt is also an IllegalArgumentException, so bad numbers end up as
                        // IOException too.
                        if (parts.length != 3) {
                            throw new IllegalArgumentException("invalid gb stats item text");
                        }
                        this.events.add(new GbStat(parts[0], Integer.parseInt(parts[1]), Integer.parseInt(parts[2])));
                    } catch (IllegalArgumentException e) {
                        throw new IOException(e);
                    }
                }
                if (firstOrderToDelete > 0) {
                    save();
                }
            }
        }
    }

    private void save() {
        // Each GbStat is joined through its toString, and load reads the result back only if that
        // string has three tab-separated fields.
        getPrefs().edit().putInt("opera_gb_events_version", 2).putString("opera_gb_events_data", TextUtils.join("\n", this.events)).apply();
    }

    /**
     * Linear search that returns -1 when the id is absent; deliveryId must not be null, since
     * equals is called on it.
     */
    final int indexOf(String deliveryId) {
        for (int i = 0; i < this.events.size(); i++) {
            if (deliveryId.equals(this.events.get(i).deliveryId)) {
                return i;
            }
        }
        return -1;
    }

    public final void recordEvent(ProductAdBase ad, int eventType) {
        // The ad's config must be a LegacyAdProviderConfig, or this cast throws.
        String deliveryId = ((LegacyAdProviderConfig) ad.config).deliveryId;
        int index = this.indexOf(deliveryId);
        GbStat stat;
        if (index >= 0) {
            // The existing stat is taken out so it can be added again at the end as the newest.
            stat = this.events.remove(index);
        } else {
            stat = new GbStat(deliveryId);
        }
        // Event types other than SHOW and CLICK change no count, but they still move the stat to
        // the end and trigger a save.
        if (eventType == AdEventType.SHOW) {
            stat.shownCount++;
        } else if (eventType == AdEventType.CLICK) {
            stat.clickCount++;
        }
        if (this.events.size() >= 200) {
            // At size 200 this clears subList(0, 1), dropping the oldest entry so the list is back
            // at 200 after the add.
            this.events.subList(0, (this.events.size() - 200) + 1).clear();
        }
        this.events.add(stat);
        save();
    }

}

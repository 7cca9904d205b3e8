/*
 * Background loader and saver for FavoritesUsageTracker's records, stored as a JSON array in the
 * "favorites_usage" preference. loadInBackground parses the stored array. deliverResult merges it
 * into the tracker's in-memory counts, marks the tracker loaded and runs its pending callbacks.
 * saveInBackground writes a snapshot list back.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UsageSaveTask extends AsyncDataLoader {
    final FavoritesUsageTracker owner;

    private UsageSaveTask(FavoritesUsageTracker owner) {
        this.owner = owner;
    }

    UsageSaveTask(FavoritesUsageTracker owner, byte unused) {
        this(owner);
    }

    @Override
    public final void deliverResult(Object data) {
        boolean save = false;

        List<UsageRecord> list = (List<UsageRecord>) data;
        if (list != null && !list.isEmpty()) {
            Iterator<UsageRecord> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                UsageRecord usage = it.next();
                // A stored record whose id was removed before loading finished is dropped.
                if (!(owner.removedIds != null && owner.removedIds.contains(usage.id))) {
                    UsageRecord record = owner.usageById.get(usage.id);
                    // Counts gathered before loading are added to the stored count; for example,
                    // stored 4 plus in-memory 2 gives 6. The last activation time is taken from
                    // the in-memory record.
                    usage.activatedCount.set(usage.activatedCount.get() + (record != null ? record.activatedCount.get() : 0));
                    if (record != null) {
                        usage.setLastActivated(record.lastActivatedTime.get());
                    }
                    if (record != null) {
                        save = true;
                    }
                    // A record whose merged count is zero is not put into the map.
                    if (usage.activatedCount.get() != 0) {
                        owner.usageById.put(usage.id, usage);
                    } else {
                        save = true;
                    }
                } else {
                    save = true;
                }
            }

            // removedIds is only needed until the merge, so it is reset in both branches.
            owner.removedIds = null;
            if (save) {
                owner.saveUsage();
            }
            owner.rebuildMostUsed();
        } else {
            owner.removedIds = null;
        }

        // Only from here on does saveUsage enqueue saves.
        owner.loaded = true;
        Iterator<ValueConsumer<Void>> iterator = owner.loadCallbacks.iterator();
        while (iterator.hasNext()) {
            iterator.next().accept(null);
        }
        owner.loadCallbacks.clear();
    }

    private static List<UsageRecord> drainSaveQueue() {
        String usageString = AppContext.getPreferences(PrefName.FAVORITES_USAGE).getString("favorites_usage", null);
        List<UsageRecord> usageList = new ArrayList<>();
        if (usageString != null) {
            // A parse error stops reading; records parsed before the error are still returned.
            try {
                JSONArray usages = new JSONArray(usageString);
                for (int i = 0; i < usages.length(); ++i) {
                    JSONObject u = usages.getJSONObject(i);
                    String id = u.getString("id");
                    int activatedCount = u.getInt("activated_count");
                    // Entries without a time get -1.
                    long lastActivatedTime = u.optLong("last_activated_time", -1L);
                    usageList.add(new UsageRecord(id, activatedCount, lastActivatedTime));
                }
            } catch (JSONException e) {
                // nop
            }
        }
        return usageList;
    }

    @Override
    public final Object loadInBackground() throws IOException {
        return drainSaveQueue();
    }

    @Override
    public final void saveInBackground(Object data) throws IOException {
        List<UsageRecord> usageList = (List<UsageRecord>) data;
        // A null list writes a null string, which SharedPreferences treats as removing the key.
        JSONArray usages = null;
        if (usageList != null) {
            usages = new JSONArray();
            try {
                for (UsageRecord u : usageList) {
                    JSONObject o = new JSONObject();
                    o.put("id", u.id);
                    o.put("activated_count", u.activatedCount.get());
                    o.put("last_activated_time", u.lastActivatedTime.get());
                    usages.put(o);
                }
            } catch (JSONException e) {
                // On a JSON error nothing is written, and the stored value stays as it was.
                return;
            }
        }
        AppContext.getPreferences(PrefName.FAVORITES_USAGE).edit().putString("favorites_usage", usages != null ? usages.toString() : null).apply();
    }
}

package unnamed;

import java.util.Map;

/**
 * Lazily loads its session from a one-shot source and hands out per-key sub-records, creating and
 * storing each on first request so later calls return the same instance.
 */
final class SessionStore {
    private SessionSource source;
    RecordMessage2 session;
    final ComponentFactory context;

    SessionStore(ComponentFactory context, SessionSource source) {
        this.context = context;
        this.source = source;
    }

    public final TaggedItem getSnapshot(EntryKey entryKey) {
        return getEntry(entryKey).getOptions();
    }
    public final Catalog getNamedValue(String namespace, String name) {
        // A namespace that is already present keeps its first name; the name argument only applies
        // when the entry is created here.
        Map<String, Catalog> indexes = getSession().getOrCreateIndexes();
        Catalog meta = indexes.get(namespace);
        if (meta == null) {
            meta = new Catalog();
            meta.setName(name);
            indexes.put(namespace, meta);
        }
        return meta;
    }
    public final ItemListMessage2 getAccountEntry(FavoriteNode db) {
        Map<String, ItemListMessage2> attrs = getSession().getOrCreateAttributes();
        String key;
        // Entries that are not removable, or not FavoriteItem, all share the single "user" slot;
        // removable items are keyed by their position.
        if (!db.isRemovable() || !(db instanceof FavoriteItem))
            key = "user";
        else
            key = String.valueOf(((FavoriteItem) db).getPosition());
        ItemListMessage2 cat = attrs.get(key);
        if (cat == null) {
            cat = new ItemListMessage2();
            // Only removable nodes get their URL recorded as the label, and only at creation time.
            if (db.isRemovable()) {
                cat.setLabel(db.getUrl());
            }
            attrs.put(key, cat);
        }
        return cat;
    }
    public final ListRecord getRecord(EventPacket entry) {
        PlacementConfig eng = entry.request;
        // One catalog per placement key, named after the provider's source.
        Catalog meta = getNamedValue(eng.placementKey, eng.secondaryId);
        Map<String, ListRecord> idx = meta.getMutableMetadata();
        // Records are keyed by delivery id within the entry's namespace, so a second packet with
        // the same id returns the first record unchanged.
        String key = Long.toString(eng.deliveryId);
        ListRecord elem = idx.get(key);
        if (elem == null) {
            // The rank must be an EventPayload; any other type fails this cast when a new
            // record is built.
            EventPayload prop = (EventPayload) eng.rank;
            elem = new ListRecord();
            // Slots 0 to 4 are filled only on creation; later packets do not refresh them.
            elem.setString(0, eng.label);
            elem.setTextBlock(Category.fromInt(eng.providerType.sdkId.getNumber()));
            elem.setString(2, eng.accessId);
            elem.setDouble2(3, prop.low);
            elem.setDouble2(4, prop.high);
            idx.put(key, elem);
        }
        return elem;
    }
    public final AccountRecord getEntry(EntryKey entryKey) {
        Map<String, AccountRecord> entries = getSession().getOrCreateRecords();
        String name = entryKey.getPlacementId();
        AccountRecord value = entries.get(name);
        if (value == null) {
            value = new AccountRecord();
            TaggedItem options = value.getOptions();
            // Category is copied from the provider only when a new record is made; a key without
            // one leaves the default options.
            if (entryKey.getKey() != null) {
                options.setCategory(Category.fromInt(entryKey.getKey().sdkId.getNumber()));
            }
            entries.put(name, value);
        }
        return value;
    }
    final RecordMessage2 getSession() {
        // Runs before any session access, including when the session is already loaded.
        UiThreads.init();
        if (source != null) {
            SessionSource loadable = this.source;
            // The source is cleared before loading so the load happens at most once; if load
            // throws, it is not retried and the session stays null.
            this.source = null;
            session = loadable.load();
            // Release follows load, so the source is freed only after its data has been taken.
            loadable.release();
        }
        return session;
    }
    
    public final CounterPair getOrCreateRoot() {
        CounterPair root2 = getSession().getTarget();
        if (root2 == null) {
            root2 = new CounterPair();
        }
        // The target is written back even when it already existed.
        getSession().setTarget(root2);
        return root2;
    }

    public final TimestampsMessage getOrCreateOptions() {
        TimestampsMessage options = getSession().getConfig();
        if (options == null) {
            options = new TimestampsMessage();
            getSession().setConfig(options);
        }
        return options;
    }

    public final NewsCountersMessage getOrCreateLayout() {
        NewsCountersMessage hierarchy = getSession().getHeaderInfo();
        if (hierarchy == null) {
            hierarchy = new NewsCountersMessage();
            getSession().setHeaderInfo(hierarchy);
        }
        return hierarchy;
    }

    public final ContainerMessage getOrCreateMetrics() {
        ContainerMessage stats = getSession().getState();
        if (stats == null) {
            stats = new ContainerMessage();
            getSession().setState(stats);
        }
        return stats;
    }

    public final Config getOrCreateProfile() {
        Config profile = getSession().getDescriptor();
        if (profile == null) {
            profile = new Config();
            getSession().setDescriptor(profile);
        }
        return profile;
    }

    public final Bundle2 getOrCreateStats() {
        Bundle2 autos = getSession().getRequest();
        if (autos == null) {
            autos = new Bundle2();
            getSession().setRequest(autos);
        }
        return autos;
    }

    public final Document getOrCreateHeader() {
        // The header lives under the profile, so asking for it also creates the profile if absent.
        Config view = getOrCreateProfile();
        Document header = view.getHeader();
        if (header == null) {
            header = new Document();
            view.setHeader(header);
        }
        return header;
    }

    /** The session, which keeps the lists of media link records. */
    public final RecordMessage2 getMediaEvents() {
        return getSession();
    }

    /** The session, which keeps the lists of path, download, target and guide records. */
    public final RecordMessage2 getEvents() {
        return getSession();
    }

    /** The idle (slot 0) and usage (slot 1) times of the session. */
    public final EventCounters getDurations() {
        return getSession().getDurations();
    }

    /** The durations of the event's group, made on first use. */
    public final TimeGroup getGroup(GroupedTimeEvent event) {
        Map<String, TimeGroup> groups = getSession().getGroupedTimes();
        TimeGroup group = groups.get(event.group);
        if (group == null) {
            group = new TimeGroup();
            groups.put(event.group, group);
        }
        return group;
    }

    /**
     * The list record that collects one kind of stats event: one record per event class, in the
     * "events" catalog of the session.
     */
    public final ListRecord recordFor(Object event) {
        Map<String, ListRecord> records = getNamedValue("events", "events").getMutableMetadata();
        String key = event.getClass().getSimpleName();
        ListRecord record = records.get(key);
        if (record == null) {
            record = new ListRecord();
            records.put(key, record);
        }
        return record;
    }
}

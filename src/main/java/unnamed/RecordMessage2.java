package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stats session record: one per session, filled by the stats handlers, merged with records
 * read back from storage and sent as the usage report. Field numbers are the slots that the
 * callers name (0 the request id; 2, 3, 8, 9, 10 and 14 numbers; 12, 13, 26, 30 and 31 flags;
 * 17 and 25 strings); the nested messages, maps and lists follow from slot 32 (63 to 68 the
 * event record lists, 69 and 70 counters, 71 the grouped times, 72 the counted words).
 * Subclasses decide how plain long and string values are normalized and merged.
 */
public abstract class RecordMessage2 extends ProtoMessage {
    private static int typeId = 1101409586;

    protected RecordMessage2() {
        super(1);
        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
        setCachedField(2, 0, false, null);
        setCachedField(3, 0, false, null);
        setCachedField(4, 0, false, null);
        setCachedField(5, 0, false, null);
        setCachedField(6, 0, false, null);
        setCachedField(7, 0, false, null);
        setCachedField(8, 0, false, null);
        setCachedField(9, 0, false, null);
        setCachedField(10, 0, false, null);
        setCachedField(11, 0, false, null);
        setCachedField(12, 0, false, null);
        setCachedField(13, 0, false, null);
        setCachedField(14, 0, false, null);
        setCachedField(15, 0, false, null);
        setCachedField(16, 0, false, null);
        setCachedField(17, 0, false, null);
        setCachedField(18, 0, false, null);
        setCachedField(19, 0, false, null);
        setCachedField(20, 0, false, null);
        setCachedField(21, 0, false, null);
        setCachedField(22, 0, false, null);
        setCachedField(23, 0, false, null);
        setCachedField(24, 0, false, null);
        setCachedField(25, 0, false, null);
        setCachedField(26, 0, false, null);
        setCachedField(27, 0, false, null);
        setCachedField(28, 0, false, null);
        setCachedField(29, 0, false, null);
        setCachedField(30, 0, false, null);
        setCachedField(31, 0, false, null);
        setCachedField(32, 0, true, null);
        setCachedField(33, 0, true, null);
        setCachedField(34, 0, true, null);
        setCachedField(35, 0, true, null);
        setCachedField(36, 0, true, null);
        setCachedField(37, 0, true, null);
        setCachedField(38, 0, true, null);
        setCachedField(39, 0, true, null);
        setCachedField(40, 0, true, null);
        setCachedField(41, 0, true, null);
        setCachedField(42, 0, true, null);
        setCachedField(43, 0, true, null);
        setCachedField(44, 0, true, null);
        setCachedField(45, 0, true, null);
        setCachedField(46, 0, true, null);
        setCachedField(47, 0, true, null);
        setCachedField(48, 0, true, null);
        setCachedField(49, 0, true, null);
        setCachedField(50, 0, true, null);
        setCachedField(51, 0, true, null);
        setCachedField(52, 0, true, null);
        setCachedField(53, 0, true, null);
        setCachedField(54, 0, true, null);
        setCachedField(55, 0, true, null);
        setCachedField(56, 0, true, null);
        setCachedField(57, 0, true, null);
        setCachedField(58, 0, true, null);
        setCachedField(59, 0, true, null);
        setCachedField(60, 0, true, null);
        setCachedField(61, 0, true, null);
        setCachedField(62, 0, true, null);
        for (int i = 63; i <= 72; i++) {
            setCachedField(i, 0, true, null);
        }
    }

    protected abstract Long normalizeLong(Long value);

    protected abstract Long sanitizeLong(Long value);

    protected abstract String mergeString(String current, String update);

    protected abstract Long mergeLong2(Long current, Long update);

    @Override
    protected final int getTypeId() {
        return typeId;
    }

    /**
     * Plain values of this record win over the other's (as the subclass merges them); nested
     * messages, maps and lists of both are merged.
     */
    @Override
    public final ProtoMessage mergeFrom(ProtoMessage m) {
        final RecordMessage2 other = (RecordMessage2) m;
        final String s0 = mergeString((String) getField(0), (String) other.getField(0));
        if (s0 != null) {
            setObject(0, 1, s0);
        }
        final String s17 = mergeString((String) getField(17), (String) other.getField(17));
        if (s17 != null) {
            setObject(17, 1, s17);
        }
        final String s25 = mergeString((String) getField(25), (String) other.getField(25));
        if (s25 != null) {
            setObject(25, 1, s25);
        }
        final Long l1 = mergeLong2((Long) getField(1), sanitizeLong((Long) other.getField(1)));
        if (l1 != null) {
            setObject(1, 1, l1);
        }
        final Long l2 = mergeLong2((Long) getField(2), sanitizeLong((Long) other.getField(2)));
        if (l2 != null) {
            setObject(2, 1, l2);
        }
        final Long l3 = mergeLong2((Long) getField(3), sanitizeLong((Long) other.getField(3)));
        if (l3 != null) {
            setObject(3, 1, l3);
        }
        final Long l8 = mergeLong2((Long) getField(8), sanitizeLong((Long) other.getField(8)));
        if (l8 != null) {
            setObject(8, 1, l8);
        }
        final Long l9 = mergeLong2((Long) getField(9), sanitizeLong((Long) other.getField(9)));
        if (l9 != null) {
            setObject(9, 1, l9);
        }
        final Long l10 = mergeLong2((Long) getField(10), sanitizeLong((Long) other.getField(10)));
        if (l10 != null) {
            setObject(10, 1, l10);
        }
        final Long l14 = mergeLong2((Long) getField(14), sanitizeLong((Long) other.getField(14)));
        if (l14 != null) {
            setObject(14, 1, l14);
        }
        final Boolean b12 = mergeValue((Boolean) other.getField(12), (Boolean) getField(12));
        if (b12 != null) {
            setObject(12, 1, b12);
        }
        final Boolean b13 = mergeValue((Boolean) other.getField(13), (Boolean) getField(13));
        if (b13 != null) {
            setObject(13, 1, b13);
        }
        final Boolean b26 = mergeValue((Boolean) other.getField(26), (Boolean) getField(26));
        if (b26 != null) {
            setObject(26, 1, b26);
        }
        final Boolean b30 = mergeValue((Boolean) other.getField(30), (Boolean) getField(30));
        if (b30 != null) {
            setObject(30, 1, b30);
        }
        final Boolean b31 = mergeValue((Boolean) other.getField(31), (Boolean) getField(31));
        if (b31 != null) {
            setObject(31, 1, b31);
        }
        final RecordMessage m32 = mergeMessage((ProtoMessage) other.getField(32), (ProtoMessage) getField(32));
        if (m32 != null) {
            setObject(32, 1, m32);
        }
        final ProfileMessage m33 = mergeMessage((ProtoMessage) other.getField(33), (ProtoMessage) getField(33));
        if (m33 != null) {
            setObject(33, 1, m33);
        }
        final TextMessage m34 = mergeMessage((ProtoMessage) other.getField(34), (ProtoMessage) getField(34));
        if (m34 != null) {
            setObject(34, 1, m34);
        }
        final SettingsMessage m35 = mergeMessage((ProtoMessage) other.getField(35), (ProtoMessage) getField(35));
        if (m35 != null) {
            setObject(35, 1, m35);
        }
        final Toggles m36 = mergeMessage((ProtoMessage) other.getField(36), (ProtoMessage) getField(36));
        if (m36 != null) {
            setObject(36, 1, m36);
        }
        final AttributeRecord m37 = mergeMessage((ProtoMessage) other.getField(37), (ProtoMessage) getField(37));
        if (m37 != null) {
            setObject(37, 1, m37);
        }
        final ContactBlock m38 = mergeMessage((ProtoMessage) other.getField(38), (ProtoMessage) getField(38));
        if (m38 != null) {
            setObject(38, 1, m38);
        }
        final Catalog2 m39 = mergeMessage((ProtoMessage) other.getField(39), (ProtoMessage) getField(39));
        if (m39 != null) {
            setObject(39, 1, m39);
        }
        final LabelledList m40 = mergeMessage((ProtoMessage) other.getField(40), (ProtoMessage) getField(40));
        if (m40 != null) {
            setObject(40, 1, m40);
        }
        final CounterPair m44 = mergeMessage((ProtoMessage) other.getField(44), (ProtoMessage) getField(44));
        if (m44 != null) {
            setObject(44, 1, m44);
        }
        final TimestampsMessage m45 = mergeMessage((ProtoMessage) other.getField(45), (ProtoMessage) getField(45));
        if (m45 != null) {
            setObject(45, 1, m45);
        }
        final NewsCountersMessage m46 = mergeMessage((ProtoMessage) other.getField(46), (ProtoMessage) getField(46));
        if (m46 != null) {
            setObject(46, 1, m46);
        }
        final ContainerMessage m47 = mergeMessage((ProtoMessage) other.getField(47), (ProtoMessage) getField(47));
        if (m47 != null) {
            setObject(47, 1, m47);
        }
        final Config m48 = mergeMessage((ProtoMessage) other.getField(48), (ProtoMessage) getField(48));
        if (m48 != null) {
            setObject(48, 1, m48);
        }
        final Bundle2 m49 = mergeMessage((ProtoMessage) other.getField(49), (ProtoMessage) getField(49));
        if (m49 != null) {
            setObject(49, 1, m49);
        }
        final BooleanFlagsMessage m50 = mergeMessage((ProtoMessage) other.getField(50), (ProtoMessage) getField(50));
        if (m50 != null) {
            setObject(50, 1, m50);
        }
        final FlagPairMessage m51 = mergeMessage((ProtoMessage) other.getField(51), (ProtoMessage) getField(51));
        if (m51 != null) {
            setObject(51, 1, m51);
        }
        final ListBundle m52 = mergeMessage((ProtoMessage) other.getField(52), (ProtoMessage) getField(52));
        if (m52 != null) {
            setObject(52, 1, m52);
        }
        final CounterSet m53 = mergeMessage((ProtoMessage) other.getField(53), (ProtoMessage) getField(53));
        if (m53 != null) {
            setObject(53, 1, m53);
        }
        final Registry m54 = mergeMessage((ProtoMessage) other.getField(54), (ProtoMessage) getField(54));
        if (m54 != null) {
            setObject(54, 1, m54);
        }
        final Samples m55 = mergeMessage((ProtoMessage) other.getField(55), (ProtoMessage) getField(55));
        if (m55 != null) {
            setObject(55, 1, m55);
        }
        final SampleBatch m61 = mergeMessage((ProtoMessage) other.getField(61), (ProtoMessage) getField(61));
        if (m61 != null) {
            setObject(61, 1, m61);
        }
        final Document2 m62 = mergeMessage((ProtoMessage) other.getField(62), (ProtoMessage) getField(62));
        if (m62 != null) {
            setObject(62, 1, m62);
        }
        final EventCounters m69 = mergeMessage((ProtoMessage) other.getField(69), (ProtoMessage) getField(69));
        if (m69 != null) {
            setObject(69, 1, m69);
        }
        final EventCounters m70 = mergeMessage((ProtoMessage) other.getField(70), (ProtoMessage) getField(70));
        if (m70 != null) {
            setObject(70, 1, m70);
        }
        final Map<String, TimeGroup> p71 = mergeMessageMaps((Map<String, TimeGroup>) other.getField(71), (Map<String, TimeGroup>) getField(71));
        if (p71 != null) {
            setObject(71, 1, p71);
        }
        // The record lists of slots 63 to 68 and the words of slot 72 are joined.
        for (int i = 63; i <= 72; i++) {
            if (i == 69 || i == 70 || i == 71) {
                continue;
            }
            final List<Object> q = mergeLists((List<Object>) other.getField(i), (List<Object>) getField(i));
            if (q != null) {
                setObject(i, 1, q);
            }
        }
        final Map<String, Catalog> p41 = mergeMessageMaps((Map<String, Catalog>) other.getField(41), (Map<String, Catalog>) getField(41));
        if (p41 != null) {
            setObject(41, 1, p41);
        }
        final Map<String, ItemListMessage2> p42 = mergeMessageMaps((Map<String, ItemListMessage2>) other.getField(42), (Map<String, ItemListMessage2>) getField(42));
        if (p42 != null) {
            setObject(42, 1, p42);
        }
        final Map<String, AccountRecord> p43 = mergeMessageMaps((Map<String, AccountRecord>) other.getField(43), (Map<String, AccountRecord>) getField(43));
        if (p43 != null) {
            setObject(43, 1, p43);
        }
        final Map<String, PrimaryListMessage> p56 = mergeMessageMaps((Map<String, PrimaryListMessage>) other.getField(56), (Map<String, PrimaryListMessage>) getField(56));
        if (p56 != null) {
            setObject(56, 1, p56);
        }
        final Map<String, List<Long>> p59 = mergeMaps((Map<String, List<Long>>) other.getField(59), (Map<String, List<Long>>) getField(59));
        if (p59 != null) {
            setObject(59, 1, p59);
        }
        final List<Long> q57 = mergeLists((List<Long>) other.getField(57), (List<Long>) getField(57));
        if (q57 != null) {
            setObject(57, 1, q57);
        }
        final List<Long> q58 = mergeLists((List<Long>) other.getField(58), (List<Long>) getField(58));
        if (q58 != null) {
            setObject(58, 1, q58);
        }
        final List<NamedValueMessage> q60 = mergeLists((List<NamedValueMessage>) other.getField(60), (List<NamedValueMessage>) getField(60));
        if (q60 != null) {
            setObject(60, 1, q60);
        }
        return this;
    }

    public final String getName() {
        return (String) getField(0);
    }

    public final void setString(int field, String value) {
        setObject(field, 1, value);
    }

    public final void setLong(int field, long value) {
        setObject(field, 1, normalizeLong(value));
    }

    public final void setBoolean(int field, boolean value) {
        setBool(field, 1, value);
    }

    /**
     * Drops the count in slot 1, so a report built from this record starts counting afresh.
     */
    public final void clearCount() {
        setObject(1, -1, null);
    }

    public final RecordMessage getOrCreateSettings() {
        RecordMessage value = (RecordMessage) getField(32);
        if (value == null) {
            setObject(32, 1, new RecordMessage());
            value = (RecordMessage) getField(32);
        }
        return value;
    }

    public final ProfileMessage getOrCreateLayout() {
        ProfileMessage value = (ProfileMessage) getField(33);
        if (value == null) {
            setObject(33, 1, new ProfileMessage());
            value = (ProfileMessage) getField(33);
        }
        return value;
    }

    public final TextMessage getOrCreateDetails() {
        TextMessage value = (TextMessage) getField(34);
        if (value == null) {
            setObject(34, 1, new TextMessage());
            value = (TextMessage) getField(34);
        }
        return value;
    }

    public final SettingsMessage getOrCreateSourceInfo() {
        SettingsMessage value = (SettingsMessage) getField(35);
        if (value == null) {
            setObject(35, 1, new SettingsMessage());
            value = (SettingsMessage) getField(35);
        }
        return value;
    }

    public final SettingsMessage getSourceInfo() {
        return (SettingsMessage) getField(35);
    }

    public final Toggles getOrCreateLimits() {
        Toggles value = (Toggles) getField(36);
        if (value == null) {
            setObject(36, 1, new Toggles());
            value = (Toggles) getField(36);
        }
        return value;
    }

    public final AttributeRecord getOrCreateCredentials() {
        AttributeRecord value = (AttributeRecord) getField(37);
        if (value == null) {
            setObject(37, 1, new AttributeRecord());
            value = (AttributeRecord) getField(37);
        }
        return value;
    }

    public final ContactBlock getOrCreateHeader() {
        ContactBlock value = (ContactBlock) getField(38);
        if (value == null) {
            setObject(38, 1, new ContactBlock());
            value = (ContactBlock) getField(38);
        }
        return value;
    }

    public final Catalog2 getOrCreateOptions() {
        Catalog2 value = (Catalog2) getField(39);
        if (value == null) {
            setObject(39, 1, new Catalog2());
            value = (Catalog2) getField(39);
        }
        return value;
    }

    public final void setCursor(LabelledList value) {
        setObject(40, 1, value);
    }

    public final CounterPair getTarget() {
        return (CounterPair) getField(44);
    }

    public final void setTarget(CounterPair value) {
        setObject(44, 1, value);
    }

    public final TimestampsMessage getConfig() {
        return (TimestampsMessage) getField(45);
    }

    public final void setConfig(TimestampsMessage value) {
        setObject(45, 1, value);
    }

    public final NewsCountersMessage getHeaderInfo() {
        return (NewsCountersMessage) getField(46);
    }

    public final void setHeaderInfo(NewsCountersMessage value) {
        setObject(46, 1, value);
    }

    public final ContainerMessage getState() {
        return (ContainerMessage) getField(47);
    }

    public final void setState(ContainerMessage value) {
        setObject(47, 1, value);
    }

    public final Config getDescriptor() {
        return (Config) getField(48);
    }

    public final void setDescriptor(Config value) {
        setObject(48, 1, value);
    }

    public final Bundle2 getRequest() {
        return (Bundle2) getField(49);
    }

    public final void setRequest(Bundle2 value) {
        setObject(49, 1, value);
    }

    public final BooleanFlagsMessage getFooter() {
        return (BooleanFlagsMessage) getField(50);
    }

    public final void setFooter(BooleanFlagsMessage value) {
        setObject(50, 1, value);
    }

    public final FlagPairMessage getOrCreateMetrics() {
        FlagPairMessage value = (FlagPairMessage) getField(51);
        if (value == null) {
            setObject(51, 1, new FlagPairMessage());
            value = (FlagPairMessage) getField(51);
        }
        return value;
    }

    public final ListBundle getTimings() {
        ListBundle value = (ListBundle) getField(52);
        if (value == null) {
            setObject(52, 1, new ListBundle());
            value = (ListBundle) getField(52);
        }
        return value;
    }

    public final CounterSet getTabCounts() {
        CounterSet value = (CounterSet) getField(53);
        if (value == null) {
            setObject(53, 1, new CounterSet());
            value = (CounterSet) getField(53);
        }
        return value;
    }

    public final Registry getRequestStats() {
        Registry value = (Registry) getField(54);
        if (value == null) {
            setObject(54, 1, new Registry());
            value = (Registry) getField(54);
        }
        return value;
    }

    public final Samples getMediaSessions() {
        Samples value = (Samples) getField(55);
        if (value == null) {
            setObject(55, 1, new Samples());
            value = (Samples) getField(55);
        }
        return value;
    }

    public final SampleBatch getSessionRecord() {
        SampleBatch value = (SampleBatch) getField(61);
        if (value == null) {
            setObject(61, 1, new SampleBatch());
            value = (SampleBatch) getField(61);
        }
        return value;
    }

    public final Document2 getFeedStats() {
        Document2 value = (Document2) getField(62);
        if (value == null) {
            setObject(62, 1, new Document2());
            value = (Document2) getField(62);
        }
        return value;
    }

    public final Map<String, Catalog> getOrCreateIndexes() {
        Map<String, Catalog> map = (Map<String, Catalog>) getField(41);
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            setObject(41, 1, map);
        }
        return observeMap(41, map);
    }

    public final Map<String, ItemListMessage2> getOrCreateAttributes() {
        Map<String, ItemListMessage2> map = (Map<String, ItemListMessage2>) getField(42);
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            setObject(42, 1, map);
        }
        return observeMap(42, map);
    }

    public final Map<String, AccountRecord> getOrCreateRecords() {
        Map<String, AccountRecord> map = (Map<String, AccountRecord>) getField(43);
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            setObject(43, 1, map);
        }
        return observeMap(43, map);
    }

    public final Map<String, PrimaryListMessage> getSessionMap() {
        Map<String, PrimaryListMessage> map = (Map<String, PrimaryListMessage>) getField(56);
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            setObject(56, 1, map);
        }
        return observeMap(56, map);
    }

    public final Map<String, List<Long>> getNamedValues() {
        Map<String, List<Long>> map = (Map<String, List<Long>>) getField(59);
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            setObject(59, 1, map);
        }
        return observeMap(59, map);
    }

    public final List<Long> getFirstValues() {
        List<Long> list = (List<Long>) getField(57);
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            setObject(57, 1, list);
        }
        return observeList(57, list);
    }

    public final List<Long> getSecondValues() {
        List<Long> list = (List<Long>) getField(58);
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            setObject(58, 1, list);
        }
        return observeList(58, list);
    }

    public final List<NamedValueMessage> getLaunchAnswers() {
        List<NamedValueMessage> list = (List<NamedValueMessage>) getField(60);
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            setObject(60, 1, list);
        }
        return observeList(60, list);
    }
    private <T> List<T> listAt(int field) {
        List<T> list = (List<T>) getField(field);
        if (list == null || list.isEmpty()) {
            list = new ArrayList<>();
            setObject(field, 1, list);
        }
        return observeList(field, list);
    }

    private EventCounters countersAt(int field) {
        EventCounters value = (EventCounters) getField(field);
        if (value == null) {
            setObject(field, 1, new EventCounters());
            value = (EventCounters) getField(field);
        }
        return value;
    }

    /** The id sets reported by IdSetEvent. */
    public final List<IdSet> getIdSets() {
        return listAt(63);
    }

    /** Paths (saved pages, files) opened and closed. */
    public final List<PathRecord> getPathRecords() {
        return listAt(64);
    }

    /** Finished downloads. */
    public final List<DownloadRecord> getDownloadRecords() {
        return listAt(65);
    }

    /** Changes made on files from the downloads list. */
    public final List<TargetRecord> getTargetRecords() {
        return listAt(66);
    }

    /** Progress through guides. */
    public final List<SecondMessage> getGuideRecords() {
        return listAt(67);
    }

    /** Actions on the media links badge. */
    public final List<MediaLinkRecord> getMediaLinkRecords() {
        return listAt(68);
    }

    /** Slot 0 the idle time, slot 1 the usage time, as last reported. */
    public final EventCounters getDurations() {
        return countersAt(69);
    }

    /** Page load outcomes, counted per slot (7 a captive portal probe answered, 8 one failed). */
    public final EventCounters getPageLoads() {
        return countersAt(70);
    }

    /** Durations reported per named group. */
    public final Map<String, TimeGroup> getGroupedTimes() {
        Map<String, TimeGroup> map = (Map<String, TimeGroup>) getField(71);
        if (map == null || map.isEmpty()) {
            map = new HashMap<>();
            setObject(71, 1, map);
        }
        return observeMap(71, map);
    }

    /** Words counted in push notifications, once per use. */
    public final List<String> getWords() {
        return listAt(72);
    }
}

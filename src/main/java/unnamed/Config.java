/*
 * Holds a message of thirty-four numbered slots on top of ProtoMessage. Slots 10 and 27 carry
 * single messages (Document and TableBlock), and every other slot carries a list of messages.
 * Reads go through getField(index) and writes through setObject(index, 1, value), and the
 * constructor registers each slot with setCachedField before any accessor runs. List getters
 * return a read-only view or null. The getMutable variants return the list passed through
 * observeList, first storing a new empty ArrayList when the slot is null or empty. mergeFrom folds
 * another Config into this one slot by slot and returns this.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Config extends ProtoMessage {
    /**
     * Value returned by getTypeId. Being static, it is shared by every Config instance rather than
     * held per message.
     */
    private static int hash = 1551478017;

    /**
     * Passes 1 to the ProtoMessage constructor, then registers slots 0 through 33 in order, each
     * with 0 as second argument and null as last argument. A new slot needs a call here as well as
     * its accessors and a step in mergeFrom.
     */
    public Config() {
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
        // Slot 32, the Schedule list, is the only slot registered with true as the third argument;
        // every other call here passes false.
        setCachedField(32, 0, true, null);
        setCachedField(33, 0, false, null);
    }

    /**
     * Reads slot 16 as a list of HandleFieldMessage. The result is an unmodifiable view over the
     * stored list, so it shows later additions made through getMutableSlots as long as that same
     * list stays in the slot, and any write through it throws UnsupportedOperationException.
     * Returns null rather than an empty list when the slot is unset, so callers must null-check.
     */
    public final List<HandleFieldMessage> getSlots() {
        final List<HandleFieldMessage> slots = (List<HandleFieldMessage>) getField(16);
        if (slots != null) {
            return Collections.unmodifiableList(slots);
        }
        return null;
    }

    /**
     * Returns the slot 16 list wrapped by observeList. When the slot holds null or an empty list,
     * a new ArrayList is stored with setObject(16, 1, ...) and that one is wrapped instead. An
     * empty list already in the slot is therefore replaced, and a view taken earlier from getSlots
     * keeps pointing at the old empty list. Example: slot 16 holds an empty list and getSlots
     * returns an empty view; getMutableSlots then swaps in a fresh list, so items added through it
     * never appear in that earlier view.
     */
    public final List<HandleFieldMessage> getMutableSlots() {
        final List<HandleFieldMessage> messages = (List<HandleFieldMessage>) getField(16);
        if (messages != null && !messages.isEmpty()) {
            // A non-empty list stays in place, so items already present remain reachable through
            // the returned list.
            return observeList(16, messages);
        } else {
            final List<HandleFieldMessage> created = new ArrayList<>();
            setObject(16, 1, created);
            return observeList(16, created);
        }
    }

    /**
     * Read-only view of slot 17, a list of EnumBoolMessage, or null when unset. Slot 17 has no
     * getMutable counterpart, so within this class it changes only through mergeFrom.
     */
    public final List<EnumBoolMessage> getHooks() {
        final List<EnumBoolMessage> hooks = (List<EnumBoolMessage>) getField(17);
        if (hooks != null) {
            return Collections.unmodifiableList(hooks);
        }
        return null;
    }

    /**
     * Slot 18 holds SessionStatsMessage items. In mergeFrom the local for this slot is named
     * hooks, so match slots by index, not by name.
     */
    public final List<SessionStatsMessage> getRefs() {
        final List<SessionStatsMessage> refs = (List<SessionStatsMessage>) getField(18);
        if (refs != null) {
            return Collections.unmodifiableList(refs);
        }
        return null;
    }

    /**
     * Same create-when-null-or-empty rule as getMutableSlots, applied to slot 18.
     */
    public final List<SessionStatsMessage> getMutableRefs() {
        final List<SessionStatsMessage> messages = (List<SessionStatsMessage>) getField(18);
        if (messages != null && !messages.isEmpty()) {
            return observeList(18, messages);
        } else {
            final List<SessionStatsMessage> created = new ArrayList<>();
            setObject(18, 1, created);
            return observeList(18, created);
        }
    }

    /**
     * Slot 19 holds LevelPhaseMessage items; mergeFrom calls its local for this slot refs.
     */
    public final List<LevelPhaseMessage> getSpans() {
        final List<LevelPhaseMessage> spans = (List<LevelPhaseMessage>) getField(19);
        if (spans != null) {
            return Collections.unmodifiableList(spans);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 19 with a new list before wrapping it, as getMutableSlots
     * does.
     */
    public final List<LevelPhaseMessage> getMutableSpans() {
        final List<LevelPhaseMessage> messages = (List<LevelPhaseMessage>) getField(19);
        if (messages != null && !messages.isEmpty()) {
            return observeList(19, messages);
        } else {
            final List<LevelPhaseMessage> created = new ArrayList<>();
            setObject(19, 1, created);
            return observeList(19, created);
        }
    }

    /**
     * Slot 20 holds RecordHolder items; mergeFrom calls its local for this slot spans.
     */
    public final List<RecordHolder> getCells() {
        final List<RecordHolder> cells = (List<RecordHolder>) getField(20);
        if (cells != null) {
            return Collections.unmodifiableList(cells);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 20 with a new list before wrapping it, so earlier getCells
     * views of an empty list go stale.
     */
    public final List<RecordHolder> getMutableCells() {
        final List<RecordHolder> messages = (List<RecordHolder>) getField(20);
        if (messages != null && !messages.isEmpty()) {
            return observeList(20, messages);
        } else {
            final List<RecordHolder> created = new ArrayList<>();
            setObject(20, 1, created);
            return observeList(20, created);
        }
    }

    /**
     * Slot 21 holds SettingsRecord items; mergeFrom calls its local for this slot cells.
     */
    public final List<SettingsRecord> getNodes() {
        final List<SettingsRecord> nodes = (List<SettingsRecord>) getField(21);
        if (nodes != null) {
            return Collections.unmodifiableList(nodes);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 21 with a new list before wrapping it.
     */
    public final List<SettingsRecord> getMutableNodes() {
        final List<SettingsRecord> messages = (List<SettingsRecord>) getField(21);
        if (messages != null && !messages.isEmpty()) {
            return observeList(21, messages);
        } else {
            final List<SettingsRecord> created = new ArrayList<>();
            setObject(21, 1, created);
            return observeList(21, created);
        }
    }

    /**
     * Slot 22 holds StringSettingsB items; mergeFrom calls its local for this slot nodes.
     */
    public final List<StringSettingsB> getLinks() {
        final List<StringSettingsB> links = (List<StringSettingsB>) getField(22);
        if (links != null) {
            return Collections.unmodifiableList(links);
        }
        return null;
    }

    public final List<StringSettingsB> getMutableLinks() {
        final List<StringSettingsB> messages = (List<StringSettingsB>) getField(22);
        if (messages != null && !messages.isEmpty()) {
            return observeList(22, messages);
        } else {
            final List<StringSettingsB> created = new ArrayList<>();
            setObject(22, 1, created);
            return observeList(22, created);
        }
    }

    /**
     * Slot 23 holds StringSettingsC items; mergeFrom calls its local for this slot links.
     */
    public final List<StringSettingsC> getFrames() {
        final List<StringSettingsC> frames = (List<StringSettingsC>) getField(23);
        if (frames != null) {
            return Collections.unmodifiableList(frames);
        }
        return null;
    }

    public final List<StringSettingsC> getMutableFrames() {
        final List<StringSettingsC> messages = (List<StringSettingsC>) getField(23);
        if (messages != null && !messages.isEmpty()) {
            return observeList(23, messages);
        } else {
            final List<StringSettingsC> created = new ArrayList<>();
            setObject(23, 1, created);
            return observeList(23, created);
        }
    }

    /**
     * Slot 24 holds StringSettingsE items; mergeFrom calls its local for this slot frames.
     */
    public final List<StringSettingsE> getProbes() {
        final List<StringSettingsE> probes = (List<StringSettingsE>) getField(24);
        if (probes != null) {
            return Collections.unmodifiableList(probes);
        }
        return null;
    }

    public final List<StringSettingsE> getMutableProbes() {
        final List<StringSettingsE> messages = (List<StringSettingsE>) getField(24);
        if (messages != null && !messages.isEmpty()) {
            return observeList(24, messages);
        } else {
            final List<StringSettingsE> created = new ArrayList<>();
            setObject(24, 1, created);
            return observeList(24, created);
        }
    }

    /**
     * Slot 25 holds Option items; mergeFrom calls its local for this slot probes.
     */
    public final List<Option> getRegions() {
        final List<Option> regions = (List<Option>) getField(25);
        if (regions != null) {
            return Collections.unmodifiableList(regions);
        }
        return null;
    }

    public final List<Option> getMutableRegions() {
        final List<Option> messages = (List<Option>) getField(25);
        if (messages != null && !messages.isEmpty()) {
            return observeList(25, messages);
        } else {
            final List<Option> created = new ArrayList<>();
            setObject(25, 1, created);
            return observeList(25, created);
        }
    }

    /**
     * Slot 26 holds Stub items; mergeFrom calls its local for this slot regions.
     */
    public final List<Stub> getStubs() {
        final List<Stub> stubs = (List<Stub>) getField(26);
        if (stubs != null) {
            return Collections.unmodifiableList(stubs);
        }
        return null;
    }

    public final List<Stub> getMutableStubs() {
        final List<Stub> messages = (List<Stub>) getField(26);
        if (messages != null && !messages.isEmpty()) {
            return observeList(26, messages);
        } else {
            final List<Stub> created = new ArrayList<>();
            setObject(26, 1, created);
            return observeList(26, created);
        }
    }

    /**
     * Unlike the list getters and getHeader, this getter fills an unset slot itself. On first
     * access it stores a new TableBlock in slot 27 and then reads the slot again, so the caller
     * gets whatever the slot holds after the store. Later calls return what slot 27 holds without
     * creating another TableBlock.
     */
    public final TableBlock getDetails() {
        final TableBlock details = (TableBlock) getField(27);
        if (details == null) {
            setObject(27, 1, new TableBlock());
            return (TableBlock) getField(27);
        }
        return details;
    }

    /**
     * Slot 28 holds TextMessage2 items; mergeFrom calls its local for this slot details.
     */
    public final List<TextMessage2> getPorts() {
        final List<TextMessage2> ports = (List<TextMessage2>) getField(28);
        if (ports != null) {
            return Collections.unmodifiableList(ports);
        }
        return null;
    }

    public final List<TextMessage2> getMutablePorts() {
        final List<TextMessage2> messages = (List<TextMessage2>) getField(28);
        if (messages != null && !messages.isEmpty()) {
            return observeList(28, messages);
        } else {
            final List<TextMessage2> created = new ArrayList<>();
            setObject(28, 1, created);
            return observeList(28, created);
        }
    }

    /**
     * Slot 29 holds FlagMessage items; mergeFrom calls its local for this slot ports.
     */
    public final List<FlagMessage> getColors() {
        final List<FlagMessage> colors = (List<FlagMessage>) getField(29);
        if (colors != null) {
            return Collections.unmodifiableList(colors);
        }
        return null;
    }

    public final List<FlagMessage> getMutableColors() {
        final List<FlagMessage> messages = (List<FlagMessage>) getField(29);
        if (messages != null && !messages.isEmpty()) {
            return observeList(29, messages);
        } else {
            final List<FlagMessage> created = new ArrayList<>();
            setObject(29, 1, created);
            return observeList(29, created);
        }
    }

    /**
     * Returns the class-wide hash value; Flags, NameList and Schedule each return their own
     * constant the same way.
     */
    @Override
    protected final int getTypeId() {
        return hash;
    }

    @Override
    public final ProtoMessage mergeFrom(final ProtoMessage m) {
        final Config other = (Config) m;
        final List<Route> routes =
                mergeLists((List<Route>) other.getField(0), (List<Route>) getField(0));
        if (routes != null) {
            // Inside the null check this conditional always yields 1, and the same holds for every
            // slot below.
            setObject(0, routes == null ? 0 : 1, routes);
        }
        final List<Payload> groups =
                mergeLists((List<Payload>) other.getField(1), (List<Payload>) getField(1));
        if (groups != null) {
            setObject(1, groups == null ? 0 : 1, groups);
        }
        final List<Duration> labels =
                mergeLists((List<Duration>) other.getField(2), (List<Duration>) getField(2));
        if (labels != null) {
            setObject(2, labels == null ? 0 : 1, labels);
        }
        final List<StatusHolder> tags =
                mergeLists((List<StatusHolder>) other.getField(3), (List<StatusHolder>) getField(3));
        if (tags != null) {
            setObject(3, tags == null ? 0 : 1, tags);
        }
        final List<TimerMessage> rules =
                mergeLists((List<TimerMessage>) other.getField(4), (List<TimerMessage>) getField(4));
        if (rules != null) {
            setObject(4, rules == null ? 0 : 1, rules);
        }
        final List<ToggleMessage> toggleMessages =
                mergeLists((List<ToggleMessage>) other.getField(5), (List<ToggleMessage>) getField(5));
        if (toggleMessages != null) {
            setObject(5, toggleMessages == null ? 0 : 1, toggleMessages);
        }
        final List<BoxMessage> filters =
                mergeLists((List<BoxMessage>) other.getField(6), (List<BoxMessage>) getField(6));
        if (filters != null) {
            setObject(6, filters == null ? 0 : 1, filters);
        }
        final List<StyleMessage> ranges =
                mergeLists((List<StyleMessage>) other.getField(7), (List<StyleMessage>) getField(7));
        if (ranges != null) {
            setObject(7, ranges == null ? 0 : 1, ranges);
        }
        final List<ShadowMessage> pairs =
                mergeLists((List<ShadowMessage>) other.getField(8), (List<ShadowMessage>) getField(8));
        if (pairs != null) {
            setObject(8, pairs == null ? 0 : 1, pairs);
        }
        final List<ActionMessage> steps =
                mergeLists((List<ActionMessage>) other.getField(9), (List<ActionMessage>) getField(9));
        if (steps != null) {
            setObject(9, steps == null ? 0 : 1, steps);
        }
        // Slot 10 is a single Document, merged as a message rather than as a list, with the result
        // cast back to Document.
        final Document header = (Document) mergeMessage((ProtoMessage) other.getField(10), (ProtoMessage) getField(10));
        if (header != null) {
            setObject(10, header == null ? 0 : 1, header);
        }
        final List<ConfigMessage> blocks =
                mergeLists((List<ConfigMessage>) other.getField(11), (List<ConfigMessage>) getField(11));
        if (blocks != null) {
            setObject(11, blocks == null ? 0 : 1, blocks);
        }
        final List<SingleKind> markers =
                mergeLists((List<SingleKind>) other.getField(12), (List<SingleKind>) getField(12));
        if (markers != null) {
            setObject(12, markers == null ? 0 : 1, markers);
        }
        final List<Pair2> sections =
                mergeLists((List<Pair2>) other.getField(13), (List<Pair2>) getField(13));
        if (sections != null) {
            setObject(13, sections == null ? 0 : 1, sections);
        }
        final List<SingleSlotMessage> notes =
                mergeLists((List<SingleSlotMessage>) other.getField(14), (List<SingleSlotMessage>) getField(14));
        if (notes != null) {
            setObject(14, notes == null ? 0 : 1, notes);
        }
        final List<KeyValueMessage> chunks =
                mergeLists((List<KeyValueMessage>) other.getField(15), (List<KeyValueMessage>) getField(15));
        if (chunks != null) {
            setObject(15, chunks == null ? 0 : 1, chunks);
        }
        final List<HandleFieldMessage> bindings =
                mergeLists((List<HandleFieldMessage>) other.getField(16), (List<HandleFieldMessage>) getField(16));
        if (bindings != null) {
            setObject(16, bindings == null ? 0 : 1, bindings);
        }
        final List<EnumBoolMessage> slots =
                mergeLists((List<EnumBoolMessage>) other.getField(17), (List<EnumBoolMessage>) getField(17));
        if (slots != null) {
            setObject(17, slots == null ? 0 : 1, slots);
        }
        final List<SessionStatsMessage> hooks =
                mergeLists((List<SessionStatsMessage>) other.getField(18), (List<SessionStatsMessage>) getField(18));
        if (hooks != null) {
            setObject(18, hooks == null ? 0 : 1, hooks);
        }
        final List<LevelPhaseMessage> refs =
                mergeLists((List<LevelPhaseMessage>) other.getField(19), (List<LevelPhaseMessage>) getField(19));
        if (refs != null) {
            setObject(19, refs == null ? 0 : 1, refs);
        }
        final List<RecordHolder> spans =
                mergeLists((List<RecordHolder>) other.getField(20), (List<RecordHolder>) getField(20));
        if (spans != null) {
            setObject(20, spans == null ? 0 : 1, spans);
        }
        final List<SettingsRecord> cells =
                mergeLists((List<SettingsRecord>) other.getField(21), (List<SettingsRecord>) getField(21));
        if (cells != null) {
            setObject(21, cells == null ? 0 : 1, cells);
        }
        final List<StringSettingsB> nodes =
                mergeLists((List<StringSettingsB>) other.getField(22), (List<StringSettingsB>) getField(22));
        if (nodes != null) {
            setObject(22, nodes == null ? 0 : 1, nodes);
        }
        final List<StringSettingsC> links =
                mergeLists((List<StringSettingsC>) other.getField(23), (List<StringSettingsC>) getField(23));
        if (links != null) {
            setObject(23, links == null ? 0 : 1, links);
        }
        final List<StringSettingsE> frames =
                mergeLists((List<StringSettingsE>) other.getField(24), (List<StringSettingsE>) getField(24));
        if (frames != null) {
            setObject(24, frames == null ? 0 : 1, frames);
        }
        final List<Option> probes =
                mergeLists((List<Option>) other.getField(25), (List<Option>) getField(25));
        if (probes != null) {
            setObject(25, probes == null ? 0 : 1, probes);
        }
        final List<Stub> regions =
                mergeLists((List<Stub>) other.getField(26), (List<Stub>) getField(26));
        if (regions != null) {
            setObject(26, regions == null ? 0 : 1, regions);
        }
        // Slot 27 is the TableBlock that getDetails creates on demand. It is merged as a message
        // and cast back, whatever the local name says.
        final TableBlock stubs = (TableBlock) mergeMessage((ProtoMessage) other.getField(27), (ProtoMessage) getField(27));
        if (stubs != null) {
            setObject(27, stubs == null ? 0 : 1, stubs);
        }
        final List<TextMessage2> details =
                mergeLists((List<TextMessage2>) other.getField(28), (List<TextMessage2>) getField(28));
        if (details != null) {
            setObject(28, details == null ? 0 : 1, details);
        }
        final List<FlagMessage> ports =
                mergeLists((List<FlagMessage>) other.getField(29), (List<FlagMessage>) getField(29));
        if (ports != null) {
            setObject(29, ports == null ? 0 : 1, ports);
        }
        final List<NestedRefMessage> nestedRefs =
                mergeLists((List<NestedRefMessage>) other.getField(30), (List<NestedRefMessage>) getField(30));
        if (nestedRefs != null) {
            setObject(30, nestedRefs == null ? 0 : 1, nestedRefs);
        }
        final List<Axis> shapes =
                mergeLists((List<Axis>) other.getField(31), (List<Axis>) getField(31));
        if (shapes != null) {
            setObject(31, shapes == null ? 0 : 1, shapes);
        }
        // Slot 32 holds the Schedule list, the one slot the constructor registers with true.
        final List<Schedule> axes =
                mergeLists((List<Schedule>) other.getField(32), (List<Schedule>) getField(32));
        if (axes != null) {
            setObject(32, axes == null ? 0 : 1, axes);
        }
        final List<BlacklistedUrlDecision> schedules =
                mergeLists((List<BlacklistedUrlDecision>) other.getField(33), (List<BlacklistedUrlDecision>) getField(33));
        if (schedules != null) {
            setObject(33, schedules == null ? 0 : 1, schedules);
        }
        // Returning this lets a merge be chained with further calls on the same message.
        return this;
    }

    /**
     * Stores the Document in slot 10 with 1 as the second argument even when header is null,
     * unlike Schedule.setStatus, which passes 0 for null.
     */
    public final void setHeader(final Document header) {
        setObject(10, 1, header);
    }

    /**
     * Slot 30 holds NestedRefMessage items; mergeFrom calls its local for this slot nestedRefs.
     */
    public final List<NestedRefMessage> getShapes() {
        final List<NestedRefMessage> shapes = (List<NestedRefMessage>) getField(30);
        if (shapes != null) {
            return Collections.unmodifiableList(shapes);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 30 with a new list before wrapping it.
     */
    public final List<NestedRefMessage> getMutableShapes() {
        final List<NestedRefMessage> messages = (List<NestedRefMessage>) getField(30);
        if (messages != null && !messages.isEmpty()) {
            return observeList(30, messages);
        } else {
            final List<NestedRefMessage> created = new ArrayList<>();
            setObject(30, 1, created);
            return observeList(30, created);
        }
    }

    /**
     * Slot 31 holds Axis items; mergeFrom calls its local for this slot shapes.
     */
    public final List<Axis> getAxes() {
        final List<Axis> axes = (List<Axis>) getField(31);
        if (axes != null) {
            return Collections.unmodifiableList(axes);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 31 with a new list before wrapping it.
     */
    public final List<Axis> getMutableAxes() {
        final List<Axis> messages = (List<Axis>) getField(31);
        if (messages != null && !messages.isEmpty()) {
            return observeList(31, messages);
        } else {
            final List<Axis> created = new ArrayList<>();
            setObject(31, 1, created);
            return observeList(31, created);
        }
    }

    /**
     * Slot 32 holds Schedule items; mergeFrom calls its local for this slot axes.
     */
    public final List<Schedule> getSchedules() {
        final List<Schedule> schedules = (List<Schedule>) getField(32);
        if (schedules != null) {
            return Collections.unmodifiableList(schedules);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 32 with a new list before wrapping it.
     */
    public final List<Schedule> getMutableSchedules() {
        final List<Schedule> messages = (List<Schedule>) getField(32);
        if (messages != null && !messages.isEmpty()) {
            return observeList(32, messages);
        } else {
            final List<Schedule> created = new ArrayList<>();
            setObject(32, 1, created);
            return observeList(32, created);
        }
    }

    /**
     * Slot 33 holds BlacklistedUrlDecision items; mergeFrom calls its local for this slot
     * schedules.
     */
    public final List<BlacklistedUrlDecision> getTokens() {
        final List<BlacklistedUrlDecision> tokens = (List<BlacklistedUrlDecision>) getField(33);
        if (tokens != null) {
            return Collections.unmodifiableList(tokens);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 33 with a new list before wrapping it.
     */
    public final List<BlacklistedUrlDecision> getMutableTokens() {
        final List<BlacklistedUrlDecision> messages = (List<BlacklistedUrlDecision>) getField(33);
        if (messages != null && !messages.isEmpty()) {
            return observeList(33, messages);
        } else {
            final List<BlacklistedUrlDecision> created = new ArrayList<>();
            setObject(33, 1, created);
            return observeList(33, created);
        }
    }

    /**
     * Slot 0 holds Route items and is the first slot mergeFrom processes.
     */
    public final List<Route> getEntries() {
        final List<Route> entries = (List<Route>) getField(0);
        if (entries != null) {
            return Collections.unmodifiableList(entries);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 0 with a new list before wrapping it.
     */
    public final List<Route> getMutableEntries() {
        final List<Route> messages = (List<Route>) getField(0);
        if (messages != null && !messages.isEmpty()) {
            return observeList(0, messages);
        } else {
            final List<Route> created = new ArrayList<>();
            setObject(0, 1, created);
            return observeList(0, created);
        }
    }

    /**
     * Slot 1 holds Payload items.
     */
    public final List<Payload> getGroups() {
        final List<Payload> groups = (List<Payload>) getField(1);
        if (groups != null) {
            return Collections.unmodifiableList(groups);
        }
        return null;
    }

    public final List<Payload> getMutableGroups() {
        final List<Payload> messages = (List<Payload>) getField(1);
        if (messages != null && !messages.isEmpty()) {
            return observeList(1, messages);
        } else {
            final List<Payload> created = new ArrayList<>();
            setObject(1, 1, created);
            return observeList(1, created);
        }
    }

    /**
     * Slot 2 holds Duration items and has no getMutable counterpart, so within this class it
     * changes only through mergeFrom.
     */
    public final List<Duration> getLabels() {
        final List<Duration> labels = (List<Duration>) getField(2);
        if (labels != null) {
            return Collections.unmodifiableList(labels);
        }
        return null;
    }

    /**
     * Slot 3 holds StatusHolder items; mergeFrom calls its local for this slot tags.
     */
    public final List<StatusHolder> getTags() {
        final List<StatusHolder> tags = (List<StatusHolder>) getField(3);
        if (tags != null) {
            return Collections.unmodifiableList(tags);
        }
        return null;
    }

    public final List<StatusHolder> getMutableTags() {
        final List<StatusHolder> messages = (List<StatusHolder>) getField(3);
        if (messages != null && !messages.isEmpty()) {
            return observeList(3, messages);
        } else {
            final List<StatusHolder> created = new ArrayList<>();
            setObject(3, 1, created);
            return observeList(3, created);
        }
    }

    /**
     * Slot 4 holds TimerMessage items and, like slots 2, 5 to 8, 13 and 17, has only this
     * read-only getter.
     */
    public final List<TimerMessage> getRules() {
        final List<TimerMessage> rules = (List<TimerMessage>) getField(4);
        if (rules != null) {
            return Collections.unmodifiableList(rules);
        }
        return null;
    }

    /**
     * Slot 5 holds ToggleMessage items; mergeFrom calls its local for this slot toggleMessages.
     */
    public final List<ToggleMessage> getFilters() {
        final List<ToggleMessage> filters = (List<ToggleMessage>) getField(5);
        if (filters != null) {
            return Collections.unmodifiableList(filters);
        }
        return null;
    }

    /**
     * Slot 6 holds BoxMessage items; mergeFrom calls its local for this slot filters.
     */
    public final List<BoxMessage> getRanges() {
        final List<BoxMessage> ranges = (List<BoxMessage>) getField(6);
        if (ranges != null) {
            return Collections.unmodifiableList(ranges);
        }
        return null;
    }

    /**
     * Slot 7 holds StyleMessage items; mergeFrom calls its local for this slot ranges.
     */
    public final List<StyleMessage> getPairs() {
        final List<StyleMessage> pairs = (List<StyleMessage>) getField(7);
        if (pairs != null) {
            return Collections.unmodifiableList(pairs);
        }
        return null;
    }

    /**
     * Slot 8 holds ShadowMessage items; mergeFrom calls its local for this slot pairs.
     */
    public final List<ShadowMessage> getSteps() {
        final List<ShadowMessage> steps = (List<ShadowMessage>) getField(8);
        if (steps != null) {
            return Collections.unmodifiableList(steps);
        }
        return null;
    }

    /**
     * Slot 9 holds ActionMessage items; mergeFrom calls its local for this slot steps.
     */
    public final List<ActionMessage> getBlocks() {
        final List<ActionMessage> blocks = (List<ActionMessage>) getField(9);
        if (blocks != null) {
            return Collections.unmodifiableList(blocks);
        }
        return null;
    }

    public final List<ActionMessage> getMutableBlocks() {
        final List<ActionMessage> messages = (List<ActionMessage>) getField(9);
        if (messages != null && !messages.isEmpty()) {
            return observeList(9, messages);
        } else {
            final List<ActionMessage> created = new ArrayList<>();
            setObject(9, 1, created);
            return observeList(9, created);
        }
    }

    /**
     * Returns getField(10) as is, with no read-only wrapper and no creation on demand, so the
     * result may be null until setHeader or mergeFrom fills the slot.
     */
    public final Document getHeader() {
        return (Document) getField(10);
    }

    /**
     * Slot 11 holds ConfigMessage items; mergeFrom calls its local for this slot blocks.
     */
    public final List<ConfigMessage> getMarkers() {
        final List<ConfigMessage> markers = (List<ConfigMessage>) getField(11);
        if (markers != null) {
            return Collections.unmodifiableList(markers);
        }
        return null;
    }

    public final List<ConfigMessage> getMutableMarkers() {
        final List<ConfigMessage> messages = (List<ConfigMessage>) getField(11);
        if (messages != null && !messages.isEmpty()) {
            return observeList(11, messages);
        } else {
            final List<ConfigMessage> created = new ArrayList<>();
            setObject(11, 1, created);
            return observeList(11, created);
        }
    }

    /**
     * Slot 12 holds SingleKind items; mergeFrom calls its local for this slot markers.
     */
    public final List<SingleKind> getSections() {
        final List<SingleKind> sections = (List<SingleKind>) getField(12);
        if (sections != null) {
            return Collections.unmodifiableList(sections);
        }
        return null;
    }

    public final List<SingleKind> getMutableSections() {
        final List<SingleKind> messages = (List<SingleKind>) getField(12);
        if (messages != null && !messages.isEmpty()) {
            return observeList(12, messages);
        } else {
            final List<SingleKind> created = new ArrayList<>();
            setObject(12, 1, created);
            return observeList(12, created);
        }
    }

    /**
     * Slot 13 holds Pair2 items and has no getMutable counterpart; mergeFrom calls its local for
     * this slot sections.
     */
    public final List<Pair2> getNotes() {
        final List<Pair2> notes = (List<Pair2>) getField(13);
        if (notes != null) {
            return Collections.unmodifiableList(notes);
        }
        return null;
    }

    /**
     * Slot 14 holds SingleSlotMessage items; mergeFrom calls its local for this slot notes.
     */
    public final List<SingleSlotMessage> getChunks() {
        final List<SingleSlotMessage> chunks = (List<SingleSlotMessage>) getField(14);
        if (chunks != null) {
            return Collections.unmodifiableList(chunks);
        }
        return null;
    }

    public final List<SingleSlotMessage> getMutableChunks() {
        final List<SingleSlotMessage> messages = (List<SingleSlotMessage>) getField(14);
        if (messages != null && !messages.isEmpty()) {
            return observeList(14, messages);
        } else {
            final List<SingleSlotMessage> created = new ArrayList<>();
            setObject(14, 1, created);
            return observeList(14, created);
        }
    }

    /**
     * Slot 15 holds KeyValueMessage items; mergeFrom calls its local for this slot chunks.
     */
    public final List<KeyValueMessage> getBindings() {
        final List<KeyValueMessage> bindings = (List<KeyValueMessage>) getField(15);
        if (bindings != null) {
            return Collections.unmodifiableList(bindings);
        }
        return null;
    }

    /**
     * Replaces a null or empty slot 15 with a new list before wrapping it, so a getBindings view
     * of an empty list taken earlier stops tracking the slot.
     */
    public final List<KeyValueMessage> getMutableBindings() {
        final List<KeyValueMessage> messages = (List<KeyValueMessage>) getField(15);
        if (messages != null && !messages.isEmpty()) {
            return observeList(15, messages);
        } else {
            final List<KeyValueMessage> created = new ArrayList<>();
            setObject(15, 1, created);
            return observeList(15, created);
        }
    }
}

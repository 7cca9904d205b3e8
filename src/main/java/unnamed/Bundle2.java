/*
 * Holds seven repeated fields of different message types, each stored as a List in its own
 * ProtoMessage slot indexed by a FIX_LIST_ constant. Each list has two readers. The View getter
 * wraps the stored list read-only, or yields null when the slot holds nothing. The plain getter
 * makes sure a list is stored and hands it out through trackList. mergeFrom walks slots 0 to 6 in
 * order, combining each one with the same slot of another Bundle2 through mergeLists.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Slot indexes 0 to 6 must stay distinct and agree across the constructor, getters and mergeFrom,
 * because each accessor reads only the slot its constant names.
 */
public final class Bundle2 extends ProtoMessage {

	/**
	 * getTypeId returns this static value, so it is shared by every Bundle2 instance.
	 */
	private static int descriptorId = -1250791070;

	/** Rules (type=List<{@link Label2}>, index=0) */
	private final static int FIX_LIST_RULES = 0;
	/** Events (type=List<{@link PageMediaPlayStat}>, index=1) */
	private final static int FIX_LIST_EVENTS = 1;
	/** Anchors (type=List<{@link Anchor}>, index=2) */
	private final static int FIX_LIST_ANCHORS = 2;
	/** Ranges (type=List<{@link SingleMessageField}>, index=3) */
	private final static int FIX_LIST_RANGES = 3;
	/** Flags (type=List<{@link HqVideosToggleMessage}>, index=4) */
	private final static int FIX_LIST_FLAGS = 4;
	/** Samples (type=List<{@link Sample2}>, index=5) */
	private final static int FIX_LIST_SAMPLES = 5;
	/** Options (type=List<{@link MediaMenuClickMessage}>, index=6) */
	private final static int FIX_LIST_OPTIONS = 6;

	@Override
	protected final int getTypeId() {
		return descriptorId;
	}

	@SuppressWarnings("unchecked")
	public final List<Label2> getRulesView() {
		// The cast to a raw List is unchecked, so the element type is only as reliable as whatever
		// was stored in slot 0.
		List list = (List) getField(FIX_LIST_RULES);
		// unmodifiableList wraps without copying, so the view reflects later additions made
		// through getRules; null means slot 0 holds nothing.
		return list != null ? Collections.unmodifiableList(list) : null;
	}

	@SuppressWarnings("unchecked")
	public final List<Label2> getRules() {
		List list = (List) getField(FIX_LIST_RULES);
		// An empty stored list is handled like a missing one: a new ArrayList replaces it, stored
		// with 1 as the second argument, the value the single-value setters pass for a non-null
		// value.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
			setField(FIX_LIST_RULES, 1, list);
			// Both branches return trackList's result for this slot, not the raw list.
			return trackList(FIX_LIST_RULES, list);
		} else {
			return trackList(FIX_LIST_RULES, list);
		}
	}

	@SuppressWarnings("unchecked")
	public final List<PageMediaPlayStat> getEventsView() {
		// Same pattern as getRulesView, for slot 1.
		List list = (List) getField(FIX_LIST_EVENTS);
		return list != null ? Collections.unmodifiableList(list) : null;
	}

	@SuppressWarnings("unchecked")
	public final List<PageMediaPlayStat> getEvents() {
		List list = (List) getField(FIX_LIST_EVENTS);
		// Same empty-or-null replacement as getRules, for slot 1.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
			setField(FIX_LIST_EVENTS, 1, list);
			return trackList(FIX_LIST_EVENTS, list);
		} else {
			return trackList(FIX_LIST_EVENTS, list);
		}
	}

	@SuppressWarnings("unchecked")
	public final List<Anchor> getAnchorsView() {
		// Same pattern as getRulesView, for slot 2.
		List list = (List) getField(FIX_LIST_ANCHORS);
		return list != null ? Collections.unmodifiableList(list) : null;
	}

	@SuppressWarnings("unchecked")
	public final List<Anchor> getAnchors() {
		List list = (List) getField(FIX_LIST_ANCHORS);
		// Same empty-or-null replacement as getRules, for slot 2.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
			setField(FIX_LIST_ANCHORS, 1, list);
			return trackList(FIX_LIST_ANCHORS, list);
		} else {
			return trackList(FIX_LIST_ANCHORS, list);
		}
	}

	@SuppressWarnings("unchecked")
	public final List<SingleMessageField> getRangesView() {
		// Same pattern as getRulesView, for slot 3.
		List list = (List) getField(FIX_LIST_RANGES);
		return list != null ? Collections.unmodifiableList(list) : null;
	}

	@SuppressWarnings("unchecked")
	public final List<SingleMessageField> getRanges() {
		List list = (List) getField(FIX_LIST_RANGES);
		// Same empty-or-null replacement as getRules, for slot 3.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
			setField(FIX_LIST_RANGES, 1, list);
			return trackList(FIX_LIST_RANGES, list);
		} else {
			return trackList(FIX_LIST_RANGES, list);
		}
	}

	@SuppressWarnings("unchecked")
	public final List<HqVideosToggleMessage> getFlagsView() {
		// Same pattern as getRulesView, for slot 4.
		List list = (List) getField(FIX_LIST_FLAGS);
		return list != null ? Collections.unmodifiableList(list) : null;
	}

	@SuppressWarnings("unchecked")
	public final List<HqVideosToggleMessage> getFlags() {
		List list = (List) getField(FIX_LIST_FLAGS);
		// Same empty-or-null replacement as getRules, for slot 4.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
			setField(FIX_LIST_FLAGS, 1, list);
			return trackList(FIX_LIST_FLAGS, list);
		} else {
			return trackList(FIX_LIST_FLAGS, list);
		}
	}

	@SuppressWarnings("unchecked")
	public final List<Sample2> getSamplesView() {
		// Same pattern as getRulesView, for slot 5.
		List list = (List) getField(FIX_LIST_SAMPLES);
		return list != null ? Collections.unmodifiableList(list) : null;
	}

	@SuppressWarnings("unchecked")
	public final List<Sample2> getSamples() {
		List list = (List) getField(FIX_LIST_SAMPLES);
		// Same empty-or-null replacement as getRules, for slot 5.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
			setField(FIX_LIST_SAMPLES, 1, list);
			return trackList(FIX_LIST_SAMPLES, list);
		} else {
			return trackList(FIX_LIST_SAMPLES, list);
		}
	}

	@SuppressWarnings("unchecked")
	public final List<MediaMenuClickMessage> getOptionsView() {
		// Same pattern as getRulesView, for slot 6.
		List list = (List) getField(FIX_LIST_OPTIONS);
		return list != null ? Collections.unmodifiableList(list) : null;
	}

	@SuppressWarnings("unchecked")
	public final List<MediaMenuClickMessage> getOptions() {
		List list = (List) getField(FIX_LIST_OPTIONS);
		// Same empty-or-null replacement as getRules, for slot 6.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<>();
			setField(FIX_LIST_OPTIONS, 1, list);
			return trackList(FIX_LIST_OPTIONS, list);
		} else {
			return trackList(FIX_LIST_OPTIONS, list);
		}
	}

	/**
	 * Create {@link Bundle2} message.
	 */
	public Bundle2() {
		// Passes 1 to the ProtoMessage constructor, where Anchor and the other single-record
		// messages pass -1.
		super(1);
		// Slots 0 to 6 are each set up with the same call; a new list slot needs its own line
		// here.
		setCachedField(FIX_LIST_RULES, 0, false, null);
		setCachedField(FIX_LIST_EVENTS, 0, false, null);
		setCachedField(FIX_LIST_ANCHORS, 0, false, null);
		setCachedField(FIX_LIST_RANGES, 0, false, null);
		setCachedField(FIX_LIST_FLAGS, 0, false, null);
		setCachedField(FIX_LIST_SAMPLES, 0, false, null);
		setCachedField(FIX_LIST_OPTIONS, 0, false, null);
	}

	/**
	 * Rules (type=List<{@link Label2}>, index=0)
	 * Events (type=List<{@link PageMediaPlayStat}>, index=1)
	 * Anchors (type=List<{@link Anchor}>, index=2)
	 * Ranges (type=List<{@link SingleMessageField}>, index=3)
	 * Flags (type=List<{@link HqVideosToggleMessage}>, index=4)
	 * Samples (type=List<{@link Sample2}>, index=5)
	 * Options (type=List<{@link MediaMenuClickMessage}>, index=6)
	 */
	@Override
	@SuppressWarnings("unchecked")
	public final ProtoMessage mergeFrom(ProtoMessage otherMsg) {
		// The cast throws ClassCastException when otherMsg is not a Bundle2.
		Bundle2 other = (Bundle2) otherMsg;
		// The other message's list goes first and this one's second, the same order the sibling
		// messages use with mergeMessage and mergeLong; a null result leaves slot 0 untouched.
		List<Label2> list0 = mergeLists((List<Label2>) other.getField(FIX_LIST_RULES), (List<Label2>) getField(FIX_LIST_RULES));
		if (list0 != null) setField(FIX_LIST_RULES, 1, list0);
		List<PageMediaPlayStat> list1 = mergeLists((List<PageMediaPlayStat>) other.getField(FIX_LIST_EVENTS), (List<PageMediaPlayStat>) getField(FIX_LIST_EVENTS));
		if (list1 != null) setField(FIX_LIST_EVENTS, 1, list1);
		// Slots 1 to 6 repeat that merge-then-store step, each with its own element type.
		List<Anchor> list2 = mergeLists((List<Anchor>) other.getField(FIX_LIST_ANCHORS), (List<Anchor>) getField(FIX_LIST_ANCHORS));
		if (list2 != null) setField(FIX_LIST_ANCHORS, 1, list2);
		List<SingleMessageField> list3 = mergeLists((List<SingleMessageField>) other.getField(FIX_LIST_RANGES), (List<SingleMessageField>) getField(FIX_LIST_RANGES));
		if (list3 != null) setField(FIX_LIST_RANGES, 1, list3);
		List<HqVideosToggleMessage> list4 = mergeLists((List<HqVideosToggleMessage>) other.getField(FIX_LIST_FLAGS), (List<HqVideosToggleMessage>) getField(FIX_LIST_FLAGS));
		if (list4 != null) setField(FIX_LIST_FLAGS, 1, list4);
		List<Sample2> list5 = mergeLists((List<Sample2>) other.getField(FIX_LIST_SAMPLES), (List<Sample2>) getField(FIX_LIST_SAMPLES));
		if (list5 != null) setField(FIX_LIST_SAMPLES, 1, list5);
		List<MediaMenuClickMessage> list6 = mergeLists((List<MediaMenuClickMessage>) other.getField(FIX_LIST_OPTIONS), (List<MediaMenuClickMessage>) getField(FIX_LIST_OPTIONS));
		if (list6 != null) setField(FIX_LIST_OPTIONS, 1, list6);

		// Returns this so calls can be chained.
		return this;
	}
}

/*
 * Holds 126 numbered slots of a ProtoMessage: 122 hold single Long values, slot 48 holds a nested
 * Metrics message, slot 103 a String-to-AdBlockerCountsMessage map, slot 104 a String list and
 * slot 110 a Long list. Index-based getLongAt, setLong and clearLong take a slot number directly,
 * while the four structured slots have their own accessors. The map and list readers return
 * unmodifiable views or null. Their mutable counterparts create and store an empty container on
 * demand, then pass it through observeMap or observeList. mergeFrom walks every slot of another
 * RecordMessage and writes each non-null merge result into this instance.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RecordMessage extends ProtoMessage {
	/**
	 * Per-class identifier handed to the base through getTypeId; RecordHolder carries its own
	 * different value, so the two message types report distinct ids.
	 */
	private static int typeId = 753594659;

	/**
	 * Passes 1 to the base constructor, where RecordHolder passes -1. It then registers slots 0 to
	 * 125 in ascending order, all with the same arguments (0, false, null). Every index that
	 * mergeFrom and the accessors below read or write lies within this registered range.
	 */
	public RecordMessage() {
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
		setCachedField(32, 0, false, null);
		setCachedField(33, 0, false, null);
		setCachedField(34, 0, false, null);
		setCachedField(35, 0, false, null);
		setCachedField(36, 0, false, null);
		setCachedField(37, 0, false, null);
		setCachedField(38, 0, false, null);
		setCachedField(39, 0, false, null);
		setCachedField(40, 0, false, null);
		setCachedField(41, 0, false, null);
		setCachedField(42, 0, false, null);
		setCachedField(43, 0, false, null);
		setCachedField(44, 0, false, null);
		setCachedField(45, 0, false, null);
		setCachedField(46, 0, false, null);
		setCachedField(47, 0, false, null);
		setCachedField(48, 0, false, null);
		setCachedField(49, 0, false, null);
		setCachedField(50, 0, false, null);
		setCachedField(51, 0, false, null);
		setCachedField(52, 0, false, null);
		setCachedField(53, 0, false, null);
		setCachedField(54, 0, false, null);
		setCachedField(55, 0, false, null);
		setCachedField(56, 0, false, null);
		setCachedField(57, 0, false, null);
		setCachedField(58, 0, false, null);
		setCachedField(59, 0, false, null);
		setCachedField(60, 0, false, null);
		setCachedField(61, 0, false, null);
		setCachedField(62, 0, false, null);
		setCachedField(63, 0, false, null);
		setCachedField(64, 0, false, null);
		setCachedField(65, 0, false, null);
		setCachedField(66, 0, false, null);
		setCachedField(67, 0, false, null);
		setCachedField(68, 0, false, null);
		setCachedField(69, 0, false, null);
		setCachedField(70, 0, false, null);
		setCachedField(71, 0, false, null);
		setCachedField(72, 0, false, null);
		setCachedField(73, 0, false, null);
		setCachedField(74, 0, false, null);
		setCachedField(75, 0, false, null);
		setCachedField(76, 0, false, null);
		setCachedField(77, 0, false, null);
		setCachedField(78, 0, false, null);
		setCachedField(79, 0, false, null);
		setCachedField(80, 0, false, null);
		setCachedField(81, 0, false, null);
		setCachedField(82, 0, false, null);
		setCachedField(83, 0, false, null);
		setCachedField(84, 0, false, null);
		setCachedField(85, 0, false, null);
		setCachedField(86, 0, false, null);
		setCachedField(87, 0, false, null);
		setCachedField(88, 0, false, null);
		setCachedField(89, 0, false, null);
		setCachedField(90, 0, false, null);
		setCachedField(91, 0, false, null);
		setCachedField(92, 0, false, null);
		setCachedField(93, 0, false, null);
		setCachedField(94, 0, false, null);
		setCachedField(95, 0, false, null);
		setCachedField(96, 0, false, null);
		setCachedField(97, 0, false, null);
		setCachedField(98, 0, false, null);
		setCachedField(99, 0, false, null);
		setCachedField(100, 0, false, null);
		setCachedField(101, 0, false, null);
		setCachedField(102, 0, false, null);
		setCachedField(103, 0, false, null);
		setCachedField(104, 0, false, null);
		setCachedField(105, 0, false, null);
		setCachedField(106, 0, false, null);
		setCachedField(107, 0, false, null);
		setCachedField(108, 0, false, null);
		setCachedField(109, 0, false, null);
		setCachedField(110, 0, false, null);
		setCachedField(111, 0, false, null);
		setCachedField(112, 0, false, null);
		setCachedField(113, 0, false, null);
		setCachedField(114, 0, false, null);
		setCachedField(115, 0, false, null);
		setCachedField(116, 0, false, null);
		setCachedField(117, 0, false, null);
		setCachedField(118, 0, false, null);
		setCachedField(119, 0, false, null);
		setCachedField(120, 0, false, null);
		setCachedField(121, 0, false, null);
		setCachedField(122, 0, false, null);
		setCachedField(123, 0, false, null);
		setCachedField(124, 0, false, null);
		// Slot 125 is the highest registered index, and mergeFrom also stops at 125.
		setCachedField(125, 0, false, null);
	}
	/**
	 * Returns the static typeId shared by every RecordMessage instance rather than any per-object
	 * state.
	 */
	@Override
	protected final int getTypeId() {
		return typeId;
	}
	/**
	 * Only slots that mergeFrom treats as Long hold Long values: every slot except 48, 103, 104
	 * and 110. This wrapper adds no check of its own and forwards the index unchanged to the
	 * inherited getLong.
	 */
	public final long getLongAt(int index) {
		return getLong(index);
	}
	/**
	 * Folds another RecordMessage into this one and returns this. The cast means passing any other
	 * ProtoMessage subtype throws ClassCastException. Each of the 126 slots is visited exactly
	 * once, in ascending order. For each slot, the incoming value is passed first and the current
	 * value second to a type-specific merge helper, and a non-null result is written back with
	 * flag 1.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage msg) {
		RecordMessage other = (RecordMessage)msg;
		// Take slot 0 as an example: mergeLong receives the other message's Long, or null when it
		// is unset, followed by this message's Long. Casting null to Long stays null, so unset
		// slots reach the helper as null instead of failing.
		Long merged = mergeLong((Long)other.getField(0), (Long)getField(0));
		// When the helper returns null the slot is not written, so this path never clears a value
		// this message already holds.
		if(merged != null) setObject(0, 1, merged);
		merged = mergeLong((Long)other.getField(1), (Long)getField(1));
		if(merged != null) setObject(1, 1, merged);
		merged = mergeLong((Long)other.getField(2), (Long)getField(2));
		if(merged != null) setObject(2, 1, merged);
		merged = mergeLong((Long)other.getField(3), (Long)getField(3));
		if(merged != null) setObject(3, 1, merged);
		merged = mergeLong((Long)other.getField(4), (Long)getField(4));
		if(merged != null) setObject(4, 1, merged);
		merged = mergeLong((Long)other.getField(5), (Long)getField(5));
		if(merged != null) setObject(5, 1, merged);
		merged = mergeLong((Long)other.getField(6), (Long)getField(6));
		if(merged != null) setObject(6, 1, merged);
		merged = mergeLong((Long)other.getField(7), (Long)getField(7));
		if(merged != null) setObject(7, 1, merged);
		merged = mergeLong((Long)other.getField(8), (Long)getField(8));
		if(merged != null) setObject(8, 1, merged);
		merged = mergeLong((Long)other.getField(9), (Long)getField(9));
		if(merged != null) setObject(9, 1, merged);
		merged = mergeLong((Long)other.getField(10), (Long)getField(10));
		if(merged != null) setObject(10, 1, merged);
		merged = mergeLong((Long)other.getField(11), (Long)getField(11));
		if(merged != null) setObject(11, 1, merged);
		merged = mergeLong((Long)other.getField(12), (Long)getField(12));
		if(merged != null) setObject(12, 1, merged);
		merged = mergeLong((Long)other.getField(13), (Long)getField(13));
		if(merged != null) setObject(13, 1, merged);
		merged = mergeLong((Long)other.getField(14), (Long)getField(14));
		if(merged != null) setObject(14, 1, merged);
		merged = mergeLong((Long)other.getField(15), (Long)getField(15));
		if(merged != null) setObject(15, 1, merged);
		merged = mergeLong((Long)other.getField(16), (Long)getField(16));
		if(merged != null) setObject(16, 1, merged);
		merged = mergeLong((Long)other.getField(17), (Long)getField(17));
		if(merged != null) setObject(17, 1, merged);
		merged = mergeLong((Long)other.getField(18), (Long)getField(18));
		if(merged != null) setObject(18, 1, merged);
		merged = mergeLong((Long)other.getField(19), (Long)getField(19));
		if(merged != null) setObject(19, 1, merged);
		merged = mergeLong((Long)other.getField(20), (Long)getField(20));
		if(merged != null) setObject(20, 1, merged);
		merged = mergeLong((Long)other.getField(21), (Long)getField(21));
		if(merged != null) setObject(21, 1, merged);
		merged = mergeLong((Long)other.getField(22), (Long)getField(22));
		if(merged != null) setObject(22, 1, merged);
		merged = mergeLong((Long)other.getField(23), (Long)getField(23));
		if(merged != null) setObject(23, 1, merged);
		merged = mergeLong((Long)other.getField(24), (Long)getField(24));
		if(merged != null) setObject(24, 1, merged);
		merged = mergeLong((Long)other.getField(25), (Long)getField(25));
		if(merged != null) setObject(25, 1, merged);
		merged = mergeLong((Long)other.getField(26), (Long)getField(26));
		if(merged != null) setObject(26, 1, merged);
		merged = mergeLong((Long)other.getField(27), (Long)getField(27));
		if(merged != null) setObject(27, 1, merged);
		merged = mergeLong((Long)other.getField(28), (Long)getField(28));
		if(merged != null) setObject(28, 1, merged);
		merged = mergeLong((Long)other.getField(29), (Long)getField(29));
		if(merged != null) setObject(29, 1, merged);
		merged = mergeLong((Long)other.getField(30), (Long)getField(30));
		if(merged != null) setObject(30, 1, merged);
		merged = mergeLong((Long)other.getField(31), (Long)getField(31));
		if(merged != null) setObject(31, 1, merged);
		merged = mergeLong((Long)other.getField(32), (Long)getField(32));
		if(merged != null) setObject(32, 1, merged);
		merged = mergeLong((Long)other.getField(33), (Long)getField(33));
		if(merged != null) setObject(33, 1, merged);
		merged = mergeLong((Long)other.getField(34), (Long)getField(34));
		if(merged != null) setObject(34, 1, merged);
		merged = mergeLong((Long)other.getField(35), (Long)getField(35));
		if(merged != null) setObject(35, 1, merged);
		merged = mergeLong((Long)other.getField(36), (Long)getField(36));
		if(merged != null) setObject(36, 1, merged);
		merged = mergeLong((Long)other.getField(37), (Long)getField(37));
		if(merged != null) setObject(37, 1, merged);
		merged = mergeLong((Long)other.getField(38), (Long)getField(38));
		if(merged != null) setObject(38, 1, merged);
		merged = mergeLong((Long)other.getField(39), (Long)getField(39));
		if(merged != null) setObject(39, 1, merged);
		merged = mergeLong((Long)other.getField(40), (Long)getField(40));
		if(merged != null) setObject(40, 1, merged);
		merged = mergeLong((Long)other.getField(41), (Long)getField(41));
		if(merged != null) setObject(41, 1, merged);
		merged = mergeLong((Long)other.getField(42), (Long)getField(42));
		if(merged != null) setObject(42, 1, merged);
		merged = mergeLong((Long)other.getField(43), (Long)getField(43));
		if(merged != null) setObject(43, 1, merged);
		merged = mergeLong((Long)other.getField(44), (Long)getField(44));
		if(merged != null) setObject(44, 1, merged);
		merged = mergeLong((Long)other.getField(45), (Long)getField(45));
		if(merged != null) setObject(45, 1, merged);
		merged = mergeLong((Long)other.getField(46), (Long)getField(46));
		if(merged != null) setObject(46, 1, merged);
		merged = mergeLong((Long)other.getField(47), (Long)getField(47));
		if(merged != null) setObject(47, 1, merged);
		// Slot 48 breaks the Long run because it holds a Metrics message. It is merged by the
		// generic mergeMessage, and the result is cast back to Metrics, so a returned message of
		// any other type makes that cast throw.
		Metrics msgMerged = (Metrics)mergeMessage((ProtoMessage)other.getField(48), (ProtoMessage)getField(48));
		// Inside the null guard the conditional flag evaluates to 1, matching the flag used for
		// the Long slots.
		if(msgMerged != null) setObject(48, msgMerged == null?0:1, msgMerged);
		// Long slots resume at 49 and run unbroken to 102.
		merged = mergeLong((Long)other.getField(49), (Long)getField(49));
		if(merged != null) setObject(49, 1, merged);
		merged = mergeLong((Long)other.getField(50), (Long)getField(50));
		if(merged != null) setObject(50, 1, merged);
		merged = mergeLong((Long)other.getField(51), (Long)getField(51));
		if(merged != null) setObject(51, 1, merged);
		merged = mergeLong((Long)other.getField(52), (Long)getField(52));
		if(merged != null) setObject(52, 1, merged);
		merged = mergeLong((Long)other.getField(53), (Long)getField(53));
		if(merged != null) setObject(53, 1, merged);
		merged = mergeLong((Long)other.getField(54), (Long)getField(54));
		if(merged != null) setObject(54, 1, merged);
		merged = mergeLong((Long)other.getField(55), (Long)getField(55));
		if(merged != null) setObject(55, 1, merged);
		merged = mergeLong((Long)other.getField(56), (Long)getField(56));
		if(merged != null) setObject(56, 1, merged);
		merged = mergeLong((Long)other.getField(57), (Long)getField(57));
		if(merged != null) setObject(57, 1, merged);
		merged = mergeLong((Long)other.getField(58), (Long)getField(58));
		if(merged != null) setObject(58, 1, merged);
		merged = mergeLong((Long)other.getField(59), (Long)getField(59));
		if(merged != null) setObject(59, 1, merged);
		merged = mergeLong((Long)other.getField(60), (Long)getField(60));
		if(merged != null) setObject(60, 1, merged);
		merged = mergeLong((Long)other.getField(61), (Long)getField(61));
		if(merged != null) setObject(61, 1, merged);
		merged = mergeLong((Long)other.getField(62), (Long)getField(62));
		if(merged != null) setObject(62, 1, merged);
		merged = mergeLong((Long)other.getField(63), (Long)getField(63));
		if(merged != null) setObject(63, 1, merged);
		merged = mergeLong((Long)other.getField(64), (Long)getField(64));
		if(merged != null) setObject(64, 1, merged);
		merged = mergeLong((Long)other.getField(65), (Long)getField(65));
		if(merged != null) setObject(65, 1, merged);
		merged = mergeLong((Long)other.getField(66), (Long)getField(66));
		if(merged != null) setObject(66, 1, merged);
		merged = mergeLong((Long)other.getField(67), (Long)getField(67));
		if(merged != null) setObject(67, 1, merged);
		merged = mergeLong((Long)other.getField(68), (Long)getField(68));
		if(merged != null) setObject(68, 1, merged);
		merged = mergeLong((Long)other.getField(69), (Long)getField(69));
		if(merged != null) setObject(69, 1, merged);
		merged = mergeLong((Long)other.getField(70), (Long)getField(70));
		if(merged != null) setObject(70, 1, merged);
		merged = mergeLong((Long)other.getField(71), (Long)getField(71));
		if(merged != null) setObject(71, 1, merged);
		merged = mergeLong((Long)other.getField(72), (Long)getField(72));
		if(merged != null) setObject(72, 1, merged);
		merged = mergeLong((Long)other.getField(73), (Long)getField(73));
		if(merged != null) setObject(73, 1, merged);
		merged = mergeLong((Long)other.getField(74), (Long)getField(74));
		if(merged != null) setObject(74, 1, merged);
		merged = mergeLong((Long)other.getField(75), (Long)getField(75));
		if(merged != null) setObject(75, 1, merged);
		merged = mergeLong((Long)other.getField(76), (Long)getField(76));
		if(merged != null) setObject(76, 1, merged);
		merged = mergeLong((Long)other.getField(77), (Long)getField(77));
		if(merged != null) setObject(77, 1, merged);
		merged = mergeLong((Long)other.getField(78), (Long)getField(78));
		if(merged != null) setObject(78, 1, merged);
		merged = mergeLong((Long)other.getField(79), (Long)getField(79));
		if(merged != null) setObject(79, 1, merged);
		merged = mergeLong((Long)other.getField(80), (Long)getField(80));
		if(merged != null) setObject(80, 1, merged);
		merged = mergeLong((Long)other.getField(81), (Long)getField(81));
		if(merged != null) setObject(81, 1, merged);
		merged = mergeLong((Long)other.getField(82), (Long)getField(82));
		if(merged != null) setObject(82, 1, merged);
		merged = mergeLong((Long)other.getField(83), (Long)getField(83));
		if(merged != null) setObject(83, 1, merged);
		merged = mergeLong((Long)other.getField(84), (Long)getField(84));
		if(merged != null) setObject(84, 1, merged);
		merged = mergeLong((Long)other.getField(85), (Long)getField(85));
		if(merged != null) setObject(85, 1, merged);
		merged = mergeLong((Long)other.getField(86), (Long)getField(86));
		if(merged != null) setObject(86, 1, merged);
		merged = mergeLong((Long)other.getField(87), (Long)getField(87));
		if(merged != null) setObject(87, 1, merged);
		merged = mergeLong((Long)other.getField(88), (Long)getField(88));
		if(merged != null) setObject(88, 1, merged);
		merged = mergeLong((Long)other.getField(89), (Long)getField(89));
		if(merged != null) setObject(89, 1, merged);
		merged = mergeLong((Long)other.getField(90), (Long)getField(90));
		if(merged != null) setObject(90, 1, merged);
		merged = mergeLong((Long)other.getField(91), (Long)getField(91));
		if(merged != null) setObject(91, 1, merged);
		merged = mergeLong((Long)other.getField(92), (Long)getField(92));
		if(merged != null) setObject(92, 1, merged);
		merged = mergeLong((Long)other.getField(93), (Long)getField(93));
		if(merged != null) setObject(93, 1, merged);
		merged = mergeLong((Long)other.getField(94), (Long)getField(94));
		if(merged != null) setObject(94, 1, merged);
		merged = mergeLong((Long)other.getField(95), (Long)getField(95));
		if(merged != null) setObject(95, 1, merged);
		merged = mergeLong((Long)other.getField(96), (Long)getField(96));
		if(merged != null) setObject(96, 1, merged);
		merged = mergeLong((Long)other.getField(97), (Long)getField(97));
		if(merged != null) setObject(97, 1, merged);
		merged = mergeLong((Long)other.getField(98), (Long)getField(98));
		if(merged != null) setObject(98, 1, merged);
		merged = mergeLong((Long)other.getField(99), (Long)getField(99));
		if(merged != null) setObject(99, 1, merged);
		merged = mergeLong((Long)other.getField(100), (Long)getField(100));
		if(merged != null) setObject(100, 1, merged);
		merged = mergeLong((Long)other.getField(101), (Long)getField(101));
		if(merged != null) setObject(101, 1, merged);
		merged = mergeLong((Long)other.getField(102), (Long)getField(102));
		if(merged != null) setObject(102, 1, merged);
		// Slot 103 is a string-keyed map of AdBlockerCountsMessage values, merged through mergeMessageMaps.
		Map<String, AdBlockerCountsMessage> mapMerged = mergeMessageMaps((Map<String, AdBlockerCountsMessage>)other.getField(103), (Map<String, AdBlockerCountsMessage>)getField(103));
		// As with the Long slots, a null merged map leaves slot 103 unchanged.
		if(mapMerged != null) setObject(103, mapMerged == null?0:1, mapMerged);
		// Slot 104 is a List<String> merged by the generic mergeLists, which is reused below for
		// slot 110; the stored list is replaced only when the result is non-null.
		List<String> listMerged = mergeLists((List<String>)other.getField(104), (List<String>)getField(104));
		if(listMerged != null) setObject(104, listMerged == null?0:1, listMerged);
		// Long slots 105 to 109 sit between the two list slots.
		merged = mergeLong((Long)other.getField(105), (Long)getField(105));
		if(merged != null) setObject(105, 1, merged);
		merged = mergeLong((Long)other.getField(106), (Long)getField(106));
		if(merged != null) setObject(106, 1, merged);
		merged = mergeLong((Long)other.getField(107), (Long)getField(107));
		if(merged != null) setObject(107, 1, merged);
		merged = mergeLong((Long)other.getField(108), (Long)getField(108));
		if(merged != null) setObject(108, 1, merged);
		merged = mergeLong((Long)other.getField(109), (Long)getField(109));
		if(merged != null) setObject(109, 1, merged);
		// Slot 110 holds Long elements but goes through mergeLists rather than mergeLong, because
		// the value is a whole list rather than a single Long; a separate variable keeps its
		// element type apart from listMerged.
		List<Long> longListMerged = mergeLists((List<Long>)other.getField(110), (List<Long>)getField(110));
		if(longListMerged != null) setObject(110, longListMerged == null?0:1, longListMerged);
		// The final Long run covers slots 111 to 125, the last slot registered in the constructor.
		merged = mergeLong((Long)other.getField(111), (Long)getField(111));
		if(merged != null) setObject(111, 1, merged);
		merged = mergeLong((Long)other.getField(112), (Long)getField(112));
		if(merged != null) setObject(112, 1, merged);
		merged = mergeLong((Long)other.getField(113), (Long)getField(113));
		if(merged != null) setObject(113, 1, merged);
		merged = mergeLong((Long)other.getField(114), (Long)getField(114));
		if(merged != null) setObject(114, 1, merged);
		merged = mergeLong((Long)other.getField(115), (Long)getField(115));
		if(merged != null) setObject(115, 1, merged);
		merged = mergeLong((Long)other.getField(116), (Long)getField(116));
		if(merged != null) setObject(116, 1, merged);
		merged = mergeLong((Long)other.getField(117), (Long)getField(117));
		if(merged != null) setObject(117, 1, merged);
		merged = mergeLong((Long)other.getField(118), (Long)getField(118));
		if(merged != null) setObject(118, 1, merged);
		merged = mergeLong((Long)other.getField(119), (Long)getField(119));
		if(merged != null) setObject(119, 1, merged);
		merged = mergeLong((Long)other.getField(120), (Long)getField(120));
		if(merged != null) setObject(120, 1, merged);
		merged = mergeLong((Long)other.getField(121), (Long)getField(121));
		if(merged != null) setObject(121, 1, merged);
		merged = mergeLong((Long)other.getField(122), (Long)getField(122));
		if(merged != null) setObject(122, 1, merged);
		merged = mergeLong((Long)other.getField(123), (Long)getField(123));
		if(merged != null) setObject(123, 1, merged);
		merged = mergeLong((Long)other.getField(124), (Long)getField(124));
		if(merged != null) setObject(124, 1, merged);
		merged = mergeLong((Long)other.getField(125), (Long)getField(125));
		if(merged != null) setObject(125, 1, merged);
		// Returning this allows chaining: a.mergeFrom(b).mergeFrom(c) folds b and then c into a.
		return this;
	}
	/**
	 * Two-argument convenience form that forwards to the inherited three-argument setLong with
	 * flag 1. That is the same flag mergeFrom uses when it stores a merged Long, so values set
	 * here and values merged in are flagged alike.
	 */
	public final void setLong(int index, long value) { setLong(index, 1, value); }
	/**
	 * Forwards the index to the inherited incrementLong, not to setLong or setObject; the effect
	 * on the slot is whatever incrementLong does, with no value or flag passed from here.
	 */
	public final void clearLong(int index) { incrementLong(index); }
	/**
	 * Lazily fills slot 48: when the slot is empty, a new Metrics is stored with flag 1. Merely
	 * reading through this getter therefore populates the slot, and a later mergeFrom sees a
	 * non-null current value instead of null.
	 */
	public final Metrics getNestedMessage() {
		Metrics value = (Metrics)getField(48);
		if(value == null) {
			value = new Metrics();
			setObject(48, 1, value);
			// Re-reads the slot after storing, so both branches return what getField yields for
			// slot 48 rather than the local reference.
			value = (Metrics)getField(48);
		}
		return value;
	}
	/**
	 * Read-only accessor for slot 103 that wraps the stored map in Collections.unmodifiableMap.
	 * Calling put or remove on the result throws UnsupportedOperationException, while later
	 * changes to the stored map itself show through the view.
	 */
	public final Map<String, AdBlockerCountsMessage> getMapField() {
		@SuppressWarnings("unchecked")
		Map<String, AdBlockerCountsMessage> map = (Map<String, AdBlockerCountsMessage>) getField(103);
		// Returns null, not an empty map, when the slot was never set, so callers must check for
		// null before iterating.
		return map != null ? Collections.unmodifiableMap(map) : null;
	}
	/**
	 * Writable accessor for slot 103: it first makes sure the slot holds a map, then in both
	 * branches returns what observeMap hands back rather than the raw map.
	 */
	public final Map<String, AdBlockerCountsMessage> getMutableMap() {
		@SuppressWarnings("unchecked")
		Map<String, AdBlockerCountsMessage> map = (Map<String, AdBlockerCountsMessage>) getField(103);
		// An absent or empty map is replaced by a fresh HashMap stored with flag 1. For example, a
		// slot holding an empty map gets a new instance, while one holding {"a" -> x} keeps its
		// existing map and is only wrapped.
		if (map == null || map.isEmpty()) {
			map = new HashMap<String, AdBlockerCountsMessage>();
			// Storing before wrapping leaves the new map in slot 103 even if the caller never adds
			// an entry.
			setObject(103, 1, map);
			map = observeMap(103, map);
		} else map = observeMap(103, map);
		return map;
	}
	/**
	 * Same contract as getMapField, applied to the String list in slot 104: an unmodifiable view,
	 * or null when the slot is unset.
	 */
	public final List<String> getStringList() {
		@SuppressWarnings("unchecked")
		List<String> list = (List<String>) getField(104);
		return list != null ? Collections.unmodifiableList(list) : null;
	}
	/**
	 * Mirrors getMutableMap for slot 104: a missing or empty list is swapped for a new ArrayList
	 * stored with flag 1. Both branches return the observeList result instead of the raw list.
	 */
	public final List<String> getMutableStringList() {
		@SuppressWarnings("unchecked")
		List<String> list = (List<String>) getField(104);
		if (list == null || list.isEmpty()) {
			list = new ArrayList<String>();
			// The object handed to observeList on the next line is the one just stored in the
			// slot.
			setObject(104, 1, list);
			list = observeList(104, list);
		} else list = observeList(104, list);
		return list;
	}
	/**
	 * Read-only view of the boxed Long list in slot 110, or null when the slot was never set,
	 * following the same contract as getStringList.
	 */
	public final List<Long> getLongList() {
		@SuppressWarnings("unchecked")
		List<Long> list = (List<Long>) getField(110);
		return list != null ? Collections.unmodifiableList(list) : null;
	}
	/**
	 * Same create-then-observe sequence as getMutableStringList, applied to slot 110 with an
	 * ArrayList<Long>, and it likewise returns the observeList result.
	 */
	public final List<Long> getMutableLongList() {
		@SuppressWarnings("unchecked")
		List<Long> list = (List<Long>) getField(110);
		// An empty list is treated like a missing one and replaced, so a reference to that empty
		// list obtained earlier is no longer the one held in the slot.
		if (list == null || list.isEmpty()) {
			list = new ArrayList<Long>();
			setObject(110, 1, list);
			list = observeList(110, list);
		} else list = observeList(110, list);
		return list;
	}
}

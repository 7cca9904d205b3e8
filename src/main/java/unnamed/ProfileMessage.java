/*
 * Stores 52 numbered fields, 0 to 51, that mix Booleans, Longs, Strings and typed values, and
 * moves them between instances in two directions. mergeInto pushes every set field of this
 * instance onto a target and overwrites what the target held. mergeFrom pulls another instance's
 * fields in and combines each pair through mergeEither. Typed setValue overloads pick the field
 * number from the argument type, while setLong, setString and setBoolean take the number from the
 * caller, who must pass a field of the matching type.
 */
package unnamed;

public final class ProfileMessage extends ProtoMessage {
	private static int typeId = 1408790909;
	/**
	 * Registers each of the 52 fields once with setCachedField; fields 1, 2, 21, 22 and 40 are the
	 * only ones registered with true as the third argument.
	 */
	public ProfileMessage () {
		// Passes 1 to the superclass, where CounterMessage and ItemListMessage2 pass -1.
		super(1);
		// Field types as the merge methods cast them: Boolean at 0, 3, 4, 7, 11, 14, 18, 20, 31 to
		// 34, 39, 46 and 49 to 51; Long at 15, 24 to 30, 37 and 38; String at 5, 6, 22, 40 and 43
		// to 45. Each of 1, 2, 8, 9, 10, 12, 13, 16, 17, 19, 21, 23, 35, 36, 41, 42, 47 and 48
		// holds its own typed value.
		setCachedField(0, 0, false, null);
		setCachedField(1, 0, true, null);
		setCachedField(2, 0, true, null);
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
		setCachedField(21, 0, true, null);
		setCachedField(22, 0, true, null);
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
		setCachedField(40, 0, true, null);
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
	}
	@Override
	protected final int getTypeId() {
		return typeId;
	}
	/**
	 * Passes straight through to the base getLong with no field check, so the caller must choose a
	 * Long field such as 15 or 24.
	 */
	public final long getLong3(final int field) {
		return getLong(field);
	}
	/**
	 * Copies in the opposite direction from mergeFrom: this instance is the source, and only
	 * target is changed. Each set field here replaces the target's value outright, without
	 * mergeEither, and each unset field leaves the target's value alone. Example: if this has
	 * field 3 = true and field 15 unset, and target has 3 = false and 15 = 7, then target ends
	 * with 3 = true and 15 = 7. Returns the same target object.
	 */
	public final ProfileMessage mergeInto(ProfileMessage target) {
		// count1, count3 and count5 are all 1, so every copied field is written with count 1
		// whichever constant names it.
		final int count1 = 1;
		final int count3 = 1;
		final int count5 = 1;
		// The null test is what separates unset from set; a field holding false or 0 is non-null
		// and is copied.
		if (getField(0) != null) {
			// Each cast narrows the stored object to the field's type; an object of another type
			// in the field would throw ClassCastException here.
			target.setObject(0, count1, (Boolean) getField(0));
		}
		if (getField(1) != null) {
			target.setObject(1, count1, (Alignment) getField(1));
		}
		if (getField(2) != null) {
			target.setObject(2, count3, (StatsCompressionMode) getField(2));
		}
		if (getField(3) != null) {
			target.setObject(3, count3, (Boolean) getField(3));
		}
		if (getField(4) != null) {
			target.setObject(4, count3, (Boolean) getField(4));
		}
		if (getField(5) != null) {
			target.setObject(5, count3, (String) getField(5));
		}
		if (getField(6) != null) {
			target.setObject(6, count3, (String) getField(6));
		}
		if (getField(7) != null) {
			target.setObject(7, count3, (Boolean) getField(7));
		}
		if (getField(8) != null) {
			target.setObject(8, count3, (HomeScreenIconStatus) getField(8));
		}
		if (getField(9) != null) {
			target.setObject(9, count3, (Phase) getField(9));
		}
		if (getField(10) != null) {
			target.setObject(10, count3, (FacebookPreloadState) getField(10));
		}
		if (getField(11) != null) {
			target.setObject(11, count3, (Boolean) getField(11));
		}
		if (getField(12) != null) {
			target.setObject(12, count3, (FileChooserKind) getField(12));
		}
		if (getField(13) != null) {
			target.setObject(13, count3, (Channel) getField(13));
		}
		if (getField(14) != null) {
			target.setObject(14, count3, (Boolean) getField(14));
		}
		if (getField(15) != null) {
			target.setObject(15, count3, (Long) getField(15));
		}
		if (getField(16) != null) {
			target.setObject(16, count3, (EnumFourB) getField(16));
		}
		if (getField(17) != null) {
			target.setObject(17, count3, (EnumFive) getField(17));
		}
		if (getField(18) != null) {
			target.setObject(18, count3, (Boolean) getField(18));
		}
		if (getField(19) != null) {
			target.setObject(19, count3, (LifecycleEvent) getField(19));
		}
		if (getField(20) != null) {
			target.setObject(20, count3, (Boolean) getField(20));
		}
		if (getField(21) != null) {
			target.setObject(21, count3, (StartPageNewsSource) getField(21));
		}
		if (getField(22) != null) {
			target.setObject(22, count3, (String) getField(22));
		}
		if (getField(23) != null) {
			target.setObject(23, count3, (EditionChoiceSource) getField(23));
		}
		if (getField(24) != null) {
			target.setObject(24, count3, (Long) getField(24));
		}
		if (getField(25) != null) {
			target.setObject(25, count3, (Long) getField(25));
		}
		if (getField(26) != null) {
			target.setObject(26, count3, (Long) getField(26));
		}
		if (getField(27) != null) {
			target.setObject(27, count3, (Long) getField(27));
		}
		if (getField(28) != null) {
			target.setObject(28, count3, (Long) getField(28));
		}
		if (getField(29) != null) {
			target.setObject(29, count3, (Long) getField(29));
		}
		if (getField(30) != null) {
			target.setObject(30, count3, (Long) getField(30));
		}
		if (getField(31) != null) {
			target.setObject(31, count3, (Boolean) getField(31));
		}
		if (getField(32) != null) {
			target.setObject(32, count3, (Boolean) getField(32));
		}
		if (getField(33) != null) {
			target.setObject(33, count3, (Boolean) getField(33));
		}
		if (getField(34) != null) {
			target.setObject(34, count3, (Boolean) getField(34));
		}
		if (getField(35) != null) {
			target.setObject(35, count3, (RatePromptEligibility) getField(35));
		}
		if (getField(36) != null) {
			target.setObject(36, count3, (ReportedUpdateMode) getField(36));
		}
		if (getField(37) != null) {
			target.setObject(37, count3, (Long) getField(37));
		}
		if (getField(38) != null) {
			target.setObject(38, count3, (Long) getField(38));
		}
		if (getField(39) != null) {
			target.setObject(39, count3, (Boolean) getField(39));
		}
		if (getField(40) != null) {
			target.setObject(40, count5, (String) getField(40));
		}
		if (getField(41) != null) {
			target.setObject(41, count5, (MediaRouteState) getField(41));
		}
		if (getField(42) != null) {
			target.setObject(42, count5, (LinkInfo) getField(42));
		}
		if (getField(43) != null) {
			target.setObject(43, count5, (String) getField(43));
		}
		if (getField(44) != null) {
			target.setObject(44, count5, (String) getField(44));
		}
		if (getField(45) != null) {
			target.setObject(45, count5, (String) getField(45));
		}
		if (getField(46) != null) {
			target.setObject(46, count5, (Boolean) getField(46));
		}
		if (getField(47) != null) {
			target.setObject(47, count5, (DownloadStorageType) getField(47));
		}
		if (getField(48) != null) {
			target.setObject(48, count5, (OnOffState) getField(48));
		}
		if (getField(49) != null) {
			target.setObject(49, count5, (Boolean) getField(49));
		}
		if (getField(50) != null) {
			target.setObject(50, count5, (Boolean) getField(50));
		}
		if (getField(51) != null) {
			target.setObject(51, count5, (Boolean) getField(51));
		}
		// Returns target, not this.
		return target;
	}
	/**
	 * Combines other into this one field at a time. other's value goes first to mergeEither and
	 * this instance's value second. A non-null result is stored with count 1, and a null result
	 * leaves the field as it was. Unlike mergeInto, this returns this instance and does not write
	 * to other. Any argument that is not a ProfileMessage throws ClassCastException at the cast.
	 */
	@Override
	public final ProtoMessage mergeFrom(ProtoMessage  other) {
		ProfileMessage o = (ProfileMessage ) other;
		// count0 and count2 are both 1; count2 serves every Boolean and Long field from 3 on.
		final int count0 = 1;
		final int count2 = 1;
		Boolean c0 = mergeEither((Boolean ) o.getField(0), (Boolean) getField(0));
		if (c0 != null) {
			setObject(0, count0, c0);
		}
		Alignment c1 = mergeEither((Alignment ) o.getField(1), (Alignment) getField(1));
		if (c1 != null) {
			// The ternary sits inside the non-null check, so it always yields 1; the same holds
			// for each later cN Count.
			int c1Count = (c1 == null) ? 1 : 1;
			setObject(1, c1Count, c1);
		}
		StatsCompressionMode c2 = mergeEither((StatsCompressionMode ) o.getField(2), (StatsCompressionMode) getField(2));
		if (c2 != null) {
			int c2Count = (c2 == null) ? 1 : 1;
			setObject(2, c2Count, c2);
		}
		Boolean c3 = mergeEither((Boolean ) o.getField(3), (Boolean) getField(3));
		if (c3 != null) {
			setObject(3, count2, c3);
		}
		Boolean c4 = mergeEither((Boolean ) o.getField(4), (Boolean) getField(4));
		if (c4 != null) {
			setObject(4, count2, c4);
		}
		String c5 = mergeEither((String ) o.getField(5), (String) getField(5));
		if (c5 != null) {
			int c5Count = (c5 == null) ? 1 : 1;
			setObject(5, c5Count, c5);
		}
		String c6 = mergeEither((String ) o.getField(6), (String) getField(6));
		if (c6 != null) {
			int c6Count = (c6 == null) ? 1 : 1;
			setObject(6, c6Count, c6);
		}
		Boolean c7 = mergeEither((Boolean ) o.getField(7), (Boolean) getField(7));
		if (c7 != null) {
			setObject(7, count2, c7);
		}
		HomeScreenIconStatus c8 = mergeEither((HomeScreenIconStatus ) o.getField(8), (HomeScreenIconStatus) getField(8));
		if (c8 != null) {
			int c8Count = (c8 == null) ? 1 : 1;
			setObject(8, c8Count, c8);
		}
		Phase c9 = mergeEither((Phase ) o.getField(9), (Phase) getField(9));
		if (c9 != null) {
			int c9Count = (c9 == null) ? 1 : 1;
			setObject(9, c9Count, c9);
		}
		FacebookPreloadState c10 = mergeEither((FacebookPreloadState ) o.getField(10), (FacebookPreloadState) getField(10));
		if (c10 != null) {
			int c10Count = (c10 == null) ? 1 : 1;
			setObject(10, c10Count, c10);
		}
		Boolean c11 = mergeEither((Boolean ) o.getField(11), (Boolean) getField(11));
		if (c11 != null) {
			setObject(11, count2, c11);
		}
		FileChooserKind c12 = mergeEither((FileChooserKind ) o.getField(12), (FileChooserKind) getField(12));
		if (c12 != null) {
			int c12Count = (c12 == null) ? 1 : 1;
			setObject(12, c12Count, c12);
		}
		Channel c13 = (Channel) mergeEither((Channel) o.getField(13), (Channel) getField(13));
		if (c13 != null) {
			int c13Count = (c13 == null) ? 1 : 1;
			setObject(13, c13Count, c13);
		}
		Boolean c14 = mergeEither((Boolean ) o.getField(14), (Boolean) getField(14));
		if (c14 != null) {
			setObject(14, count2, c14);
		}
		Long c15 = mergeEither((Long ) o.getField(15), (Long) getField(15));
		if (c15 != null) {
			setObject(15, count2, c15);
		}
		EnumFourB c16 = mergeEither((EnumFourB ) o.getField(16), (EnumFourB) getField(16));
		if (c16 != null) {
			int c16Count = (c16 == null) ? 1 : 1;
			setObject(16, c16Count, c16);
		}
		EnumFive c17 = mergeEither((EnumFive ) o.getField(17), (EnumFive) getField(17));
		if (c17 != null) {
			int c17Count = (c17 == null) ? 1 : 1;
			setObject(17, c17Count, c17);
		}
		Boolean c18 = mergeEither((Boolean ) o.getField(18), (Boolean) getField(18));
		if (c18 != null) {
			setObject(18, count2, c18);
		}
		LifecycleEvent c19 = mergeEither((LifecycleEvent ) o.getField(19), (LifecycleEvent) getField(19));
		if (c19 != null) {
			int c19Count = (c19 == null) ? 1 : 1;
			setObject(19, c19Count, c19);
		}
		Boolean c20 = mergeEither((Boolean ) o.getField(20), (Boolean) getField(20));
		if (c20 != null) {
			setObject(20, count2, c20);
		}
		StartPageNewsSource c21 = mergeEither((StartPageNewsSource ) o.getField(21), (StartPageNewsSource) getField(21));
		if (c21 != null) {
			int c21Count = (c21 == null) ? 1 : 1;
			setObject(21, c21Count, c21);
		}
		String c22 = mergeEither((String ) o.getField(22), (String) getField(22));
		if (c22 != null) {
			int c22Count = (c22 == null) ? 1 : 1;
			setObject(22, c22Count, c22);
		}
		EditionChoiceSource c23 = mergeEither((EditionChoiceSource ) o.getField(23), (EditionChoiceSource) getField(23));
		if (c23 != null) {
			int c23Count = (c23 == null) ? 1 : 1;
			setObject(23, c23Count, c23);
		}
		Long c24 = mergeEither((Long ) o.getField(24), (Long) getField(24));
		if (c24 != null) {
			setObject(24, count2, c24);
		}
		Long c25 = mergeEither((Long ) o.getField(25), (Long) getField(25));
		if (c25 != null) {
			setObject(25, count2, c25);
		}
		Long c26 = mergeEither((Long ) o.getField(26), (Long) getField(26));
		if (c26 != null) {
			setObject(26, count2, c26);
		}
		Long c27 = mergeEither((Long ) o.getField(27), (Long) getField(27));
		if (c27 != null) {
			setObject(27, count2, c27);
		}
		Long c28 = mergeEither((Long ) o.getField(28), (Long) getField(28));
		if (c28 != null) {
			setObject(28, count2, c28);
		}
		Long c29 = mergeEither((Long ) o.getField(29), (Long) getField(29));
		if (c29 != null) {
			setObject(29, count2, c29);
		}
		Long c30 = mergeEither((Long ) o.getField(30), (Long) getField(30));
		if (c30 != null) {
			setObject(30, count2, c30);
		}
		Boolean c31 = mergeEither((Boolean ) o.getField(31), (Boolean) getField(31));
		if (c31 != null) {
			setObject(31, count2, c31);
		}
		Boolean c32 = mergeEither((Boolean ) o.getField(32), (Boolean) getField(32));
		if (c32 != null) {
			setObject(32, count2, c32);
		}
		Boolean c33 = mergeEither((Boolean ) o.getField(33), (Boolean) getField(33));
		if (c33 != null) {
			setObject(33, count2, c33);
		}
		Boolean c34 = mergeEither((Boolean ) o.getField(34), (Boolean) getField(34));
		if (c34 != null) {
			setObject(34, count2, c34);
		}
		RatePromptEligibility c35 = mergeEither((RatePromptEligibility ) o.getField(35), (RatePromptEligibility) getField(35));
		if (c35 != null) {
			int c35Count = (c35 == null) ? 1 : 1;
			setObject(35, c35Count, c35);
		}
		ReportedUpdateMode c36 = mergeEither((ReportedUpdateMode ) o.getField(36), (ReportedUpdateMode) getField(36));
		if (c36 != null) {
			int c36Count = (c36 == null) ? 1 : 1;
			setObject(36, c36Count, c36);
		}
		Long c37 = mergeEither((Long ) o.getField(37), (Long) getField(37));
		if (c37 != null) {
			setObject(37, count2, c37);
		}
		Long c38 = mergeEither((Long ) o.getField(38), (Long) getField(38));
		if (c38 != null) {
			setObject(38, count2, c38);
		}
		Boolean c39 = mergeEither((Boolean ) o.getField(39), (Boolean) getField(39));
		if (c39 != null) {
			setObject(39, count2, c39);
		}
		String c40 = mergeEither((String ) o.getField(40), (String) getField(40));
		if (c40 != null) {
			int c40Count = (c40 == null) ? 1 : 1;
			setObject(40, c40Count, c40);
		}
		MediaRouteState c41 = mergeEither((MediaRouteState ) o.getField(41), (MediaRouteState) getField(41));
		if (c41 != null) {
			int c41Count = (c41 == null) ? 1 : 1;
			setObject(41, c41Count, c41);
		}
		LinkInfo c42 = mergeEither((LinkInfo ) o.getField(42), (LinkInfo) getField(42));
		if (c42 != null) {
			int c42Count = (c42 == null) ? 1 : 1;
			setObject(42, c42Count, c42);
		}
		String c43 = mergeEither((String ) o.getField(43), (String) getField(43));
		if (c43 != null) {
			int c43Count = (c43 == null) ? 1 : 1;
			setObject(43, c43Count, c43);
		}
		String c44 = mergeEither((String ) o.getField(44), (String) getField(44));
		if (c44 != null) {
			int c44Count = (c44 == null) ? 1 : 1;
			setObject(44, c44Count, c44);
		}
		String c45 = mergeEither((String ) o.getField(45), (String) getField(45));
		if (c45 != null) {
			int c45Count = (c45 == null) ? 1 : 1;
			setObject(45, c45Count, c45);
		}
		Boolean c46 = mergeEither((Boolean ) o.getField(46), (Boolean) getField(46));
		if (c46 != null) {
			setObject(46, count2, c46);
		}
		DownloadStorageType c47 = mergeEither((DownloadStorageType ) o.getField(47), (DownloadStorageType) getField(47));
		if (c47 != null) {
			int c47Count = (c47 == null) ? 1 : 1;
			setObject(47, c47Count, c47);
		}
		OnOffState c48 = mergeEither((OnOffState ) o.getField(48), (OnOffState) getField(48));
		if (c48 != null) {
			// This ternary gives 0 only for null, which the enclosing check already rules out, so
			// field 48 is written with count 1 like the rest.
			int c48Count = (c48 == null) ? 0 : 1;
			setObject(48, c48Count, c48);
		}
		Boolean c49 = mergeEither((Boolean ) o.getField(49), (Boolean) getField(49));
		if (c49 != null) {
			setObject(49, count2, c49);
		}
		Boolean c50 = mergeEither((Boolean ) o.getField(50), (Boolean) getField(50));
		if (c50 != null) {
			setObject(50, count2, c50);
		}
		Boolean c51 = mergeEither((Boolean ) o.getField(51), (Boolean) getField(51));
		if (c51 != null) {
			setObject(51, count2, c51);
		}
		// Returns this instance, after every field has been considered.
		return ProfileMessage.this;
	}
	/**
	 * Writes any field number with count 1; nothing here checks that the field is one of the Long
	 * fields (15, 24 to 30, 37, 38).
	 */
	public final void setLong(final int field, final long value) {
		setLong(field, 1, value);
	}
	/**
	 * Seven fields, 5, 6, 22, 40, 43, 44 and 45, get count 1 for a non-null value and 0 for null.
	 * Any other field number falls to the default branch, which writes count 1 even when value is
	 * null. Example: setString(5, null) writes count 0, while setString(7, null) writes count 1.
	 */
	public final void setString(final int field, final String value) {
		// All seven counts come from the same test and are equal; each call uses only one of them.
		final int count5 = (value != null) ? 1 : 0;
		final int count6 = (value != null) ? 1 : 0;
		final int count22 = (value != null) ? 1 : 0;
		final int count40 = (value != null) ? 1 : 0;
		final int count43 = (value != null) ? 1 : 0;
		final int count44 = (value != null) ? 1 : 0;
		final int count45 = (value != null) ? 1 : 0;
		switch (field) {
			case 5:
				setObject(field, count5, value);
				break;
			case 6:
				setObject(field, count6, value);
				break;
			case 22:
				setObject(field, count22, value);
				break;
			case 40:
				setObject(field, count40, value);
				break;
			case 43:
				setObject(field, count43, value);
				break;
			case 44:
				setObject(field, count44, value);
				break;
			case 45:
				setObject(field, count45, value);
				break;
			// Reached for numbers that hold no String in the merge methods, such as 0 or 51.
			default:
				setObject(field, 1, value);
		};
	}
	/**
	 * Writes through setBool with count 1 for any field number, false included; nothing limits it
	 * to the Boolean fields.
	 */
	public final void setBoolean(final int field, final boolean value) {
		setBool(field, 1, value);
	}
	/**
	 * Each setValue overload writes the one field that holds its argument type, here field 1; null
	 * is written with count 0 and any other value with count 1. A bare null argument matches every
	 * overload and will not compile, so a caller clears a field with a typed null such as (Phase)
	 * null.
	 */
	public final void setValue(final  Alignment  value) {
		final int count1 = (value == null) ? 0 : 1;
		setObject(1, count1,  value);
	}
	public final void setValue(final  StatsCompressionMode  value) {
		final int count2 = (value == null) ? 0 : 1;
		setObject(2, count2,  value);
	}
	/**
	 * The overloads are not in field order: this one writes field 47, and the next ones write 8,
	 * 9, 10, 12 and then 48.
	 */
	public final void setValue(final  DownloadStorageType  value) {
		final int count47 = (value == null) ? 0 : 1;
		setObject(47, count47,  value);
	}
	public final void setValue(final  HomeScreenIconStatus  value) {
		final int count8 = (value == null) ? 0 : 1;
		setObject(8, count8,  value);
	}
	public final void setValue(final  Phase  value) {
		final int count9 = (value == null) ? 0 : 1;
		setObject(9, count9,  value);
	}
	public final void setValue(final  FacebookPreloadState  value) {
		final int count10 = (value == null) ? 0 : 1;
		setObject(10, count10,  value);
	}
	public final void setValue(final  FileChooserKind  value) {
		final int count12 = (value == null) ? 0 : 1;
		setObject(12, count12,  value);
	}
	public final void setValue(final  OnOffState  value) {
		final int count48 = (value == null) ? 0 : 1;
		setObject(48, count48,  value);
	}
	public final void setValue(final  EnumFourB  value) {
		final int count16 = (value == null) ? 0 : 1;
		setObject(16, count16,  value);
	}
	public final void setValue(final  EnumFive  value) {
		final int count17 = (value == null) ? 0 : 1;
		setObject(17, count17,  value);
	}
	public final void setValue(final  LifecycleEvent  value) {
		final int count19 = (value == null) ? 0 : 1;
		setObject(19, count19,  value);
	}
	public final void setValue(final  StartPageNewsSource  value) {
		final int count21 = (value == null) ? 0 : 1;
		setObject(21, count21,  value);
	}
	public final void setValue(final  EditionChoiceSource  value) {
		final int count23 = (value == null) ? 0 : 1;
		setObject(23, count23,  value);
	}
	public final void setValue(final  MediaRouteState  value) {
		final int count41 = (value == null) ? 0 : 1;
		setObject(41, count41,  value);
	}
	public final void setValue(final  RatePromptEligibility  value) {
		final int count35 = (value == null) ? 0 : 1;
		setObject(35, count35,  value);
	}
	public final void setValue(final  ReportedUpdateMode  value) {
		final int count36 = (value == null) ? 0 : 1;
		setObject(36, count36,  value);
	}
	/**
	 * LinkInfo is written to field 42, the same field mergeInto and mergeFrom treat as LinkInfo.
	 */
	public final void setValue(final  LinkInfo  value) {
		final int count42 = (value == null) ? 0 : 1;
		setObject(42, count42,  value);
	}
	/**
	 * Returns field 19 cast to LifecycleEvent. The result is null when the field is unset.
	 */
	public final LifecycleEvent getPayload() {
		return (LifecycleEvent) getField(19);
	}
	/**
	 * Reads field 4, one of the Boolean fields, through getBool with false as the second argument;
	 * it does not change the field.
	 */
	public final boolean isFlagSet() {
		return getBool(4, false);
	}
}

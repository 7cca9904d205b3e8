/*
 * Message with fifteen fields: a boolean at index 0 that prepareWrite requires, plus nested
 * messages, a string map, strings and a Direction value. copyTo produces a copy that holds its own
 * nested and map objects. mergeFrom combines another instance field by field, using a merge helper
 * chosen for each kind of field. The getters for nested messages create and store an empty
 * instance on first access.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class SettingsMessage extends ProtoMessage {
	private static int typeId = 1108123473;

	public SettingsMessage() {
		super(1);

		// Field 0 alone gets -1 as its second argument and Boolean true as its last. The same -1
		// is used by every later write to it, in copyTo, mergeFrom and setEnabled.
		setCachedField(0, -1, true, Boolean.valueOf(true));
		setCachedField(1, 0, true, null);
		setCachedField(2, 0, true, null);
		setCachedField(3, 0, true, null);
		setCachedField(4, 0, true, null);
		setCachedField(5, 0, true, null);
		setCachedField(6, 0, true, null);
		setCachedField(7, 0, true, null);
		setCachedField(8, 0, true, null);
		setCachedField(9, 0, true, null);
		setCachedField(10, 0, true, null);
		setCachedField(11, 0, true, null);
		setCachedField(12, 0, true, null);
		setCachedField(13, 0, true, null);
		setCachedField(14, 0, true, null);
	}

	@Override
	protected final int getTypeId() {
		return typeId;
	}

	/**
	 * Copies every non-null field into target and returns target; a null field is skipped, so
	 * target keeps whatever it already held there. Nested messages go through their own copyTo
	 * into fresh instances, and the map into a new HashMap. Strings and the Direction value are
	 * passed as the same references.
	 */
	public final SettingsMessage copyTo(SettingsMessage target) {
		if (getField(0) != null) {
			target.setBool(0, -1, (Boolean)getField(0));
		}
		if (getField(1) != null) {
			target.setObject(1, 1, ((Address)getField(1)).copyTo(new Address()));
		}
		if (getField(2) != null) {
			target.setObject(2, 1, ((Identity)getField(2)).copyTo(new Identity()));
		}
		if (getField(3) != null) {
			target.setObject(3, 1, new HashMap<String, String>((Map<String, String>)getField(3)));
		}
		if (getField(4) != null) {
			target.setObject(4, 1, (String)getField(4));
		}
		if (getField(5) != null) {
			target.setObject(5, 1, (String)getField(5));
		}
		if (getField(6) != null) {
			target.setObject(6, 1, ((FiveStringMessage)getField(6)).copyTo(new FiveStringMessage()));
		}
		if (getField(7) != null) {
			target.setObject(7, 1, (Direction)getField(7));
		}
		if (getField(8) != null) {
			target.setObject(8, 1, (String)getField(8));
		}
		if (getField(9) != null) {
			target.setObject(9, 1, (String)getField(9));
		}
		if (getField(10) != null) {
			target.setObject(10, 1, (String)getField(10));
		}
		if (getField(11) != null) {
			target.setObject(11, 1, ((Labels)getField(11)).copyTo(new Labels()));
		}
		if (getField(12) != null) {
			target.setObject(12, 1, ((Scores)getField(12)).copyTo(new Scores()));
		}
		if (getField(13) != null) {
			target.setObject(13, 1, (String)getField(13));
		}
		if (getField(14) != null) {
			target.setObject(14, 1, ((Profile)getField(14)).copyTo(new Profile()));
		}
		return target;
	}

	@Override
	public final ProtoMessage mergeFrom(ProtoMessage _other) {
		SettingsMessage other = (SettingsMessage)_other;
		Boolean bool;
		Address msg1;
		Identity msg2;
		Map<String, String> map1;
		String str1;
		String str2;
		FiveStringMessage msg3;
		Direction enm1;
		String str3;
		String str4;
		String str5;
		Labels msg4;
		Scores msg5;
		String str6;
		Profile msg6;

		// The boolean, the strings and field 7 use mergeEither; nested messages use mergeMessage;
		// the map uses mergeMaps. Every call passes the other message's value first and this one's
		// second.
		bool = mergeEither(other.getField(0), getField(0));
		if (bool != null) {
			// A null result leaves the field untouched, here and in each step below.
			setBool(0, -1, bool);
		}

		msg1 = (Address)mergeMessage((ProtoMessage)other.getField(1), (ProtoMessage)getField(1));
		if (msg1 != null) {
			setObject(1, (msg1 != null) ? 1 : 0, msg1);
		}

		msg2 = (Identity)mergeMessage((ProtoMessage)other.getField(2), (ProtoMessage)getField(2));
		if (msg2 != null) {
			setObject(2, (msg2 != null) ? 1 : 0, msg2);
		}

		map1 = mergeMaps((Map<String, String>)other.getField(3), (Map<String, String>)getField(3));
		if (map1 != null) {
			setObject(3, (map1 != null) ? 1 : 0, map1);
		}

		str1 = mergeEither(other.getField(4), getField(4));
		if (str1 != null) {
			setObject(4, (str1 != null) ? 1 : 0, str1);
		}

		str2 = mergeEither(other.getField(5), getField(5));
		if (str2 != null) {
			setObject(5, (str2 != null) ? 1 : 0, str2);
		}

		msg3 = (FiveStringMessage)mergeMessage((ProtoMessage)other.getField(6), (ProtoMessage)getField(6));
		if (msg3 != null) {
			setObject(6, (msg3 != null) ? 1 : 0, msg3);
		}

		enm1 = mergeEither(other.getField(7), getField(7));
		if (enm1 != null) {
			setObject(7, (enm1 != null) ? 1 : 0, enm1);
		}

		str3 = mergeEither(other.getField(8), getField(8));
		if (str3 != null) {
			setObject(8, (str3 != null) ? 1 : 0, str3);
		}

		str4 = mergeEither(other.getField(9), getField(9));
		if (str4 != null) {
			setObject(9, (str4 != null) ? 1 : 0, str4);
		}

		str5 = mergeEither(other.getField(10), getField(10));
		if (str5 != null) {
			setObject(10, (str5 != null) ? 1 : 0, str5);
		}

		msg4 = (Labels)mergeMessage((ProtoMessage)other.getField(11), (ProtoMessage)getField(11));
		if (msg4 != null) {
			setObject(11, (msg4 != null) ? 1 : 0, msg4);
		}

		msg5 = (Scores)mergeMessage((ProtoMessage)other.getField(12), (ProtoMessage)getField(12));
		if (msg5 != null) {
			setObject(12, (msg5 != null) ? 1 : 0, msg5);
		}

		str6 = mergeEither(other.getField(13), getField(13));
		if (str6 != null) {
			setObject(13, (str6 != null) ? 1 : 0, str6);
		}

		msg6 = (Profile)mergeMessage((ProtoMessage)other.getField(14), (ProtoMessage)getField(14));
		if (msg6 != null) {
			setObject(14, (msg6 != null) ? 1 : 0, msg6);
		}

		return this;
	}

	// getters and setters

	public final void setString(int index, String value) {
		// Indices 4, 5, 8, 9, 10 and 13 hold strings and pass 0 when value is null. Any other
		// index takes the default branch, which always passes 1 and writes value into that field
		// whatever type the field holds.
		switch (index) {
		case 4:
			setObject(index, ((value != null) ? 1 : 0), value);
			break;
		case 5:
			setObject(index, ((value != null) ? 1 : 0), value);
			break;
		case 8:
			setObject(index, ((value != null) ? 1 : 0), value);
			break;
		case 9:
			setObject(index, ((value != null) ? 1 : 0), value);
			break;
		case 10:
			setObject(index, ((value != null) ? 1 : 0), value);
			break;
		case 13:
			setObject(index, ((value != null) ? 1 : 0), value);
			break;
		default:
			setObject(index, 1, value);
		}
	}

	public final void setEnabled(boolean value) {
		setBool(0, -1, value);
	}

	/**
	 * Calls requireField(0), so field 0 is the one field this message demands.
	 */
	@Override
	protected final void prepareWrite() {
		requireField(0);
	}

	/**
	 * When field 1 is null, this creates and stores an empty Address, then reads getField again so
	 * the returned object is the one the message holds. A read can therefore populate the field.
	 */
	public final Address getCall() {
		Address field = (Address)getField(1);
		if (field == null) {
			setObject(1, 1, new Address());
			field = (Address)getField(1);
		}
		return field;
	}

	/**
	 * Same lazy creation for the Identity at index 2.
	 */
	public final Identity getResult() {
		Identity field = (Identity)getField(2);
		if (field == null) {
			setObject(2, 1, new Identity());
			field = (Identity)getField(2);
		}
		return field;
	}

	/**
	 * Unlike the message getters, this creates nothing: it returns null when the field is null,
	 * otherwise a read-only view, so callers cannot change entries through it.
	 */
	@SuppressWarnings("unchecked")
	public final Map<String, String> getLabels() {
		Map<String, String> field = (Map<String, String>)getField(3);
		return (field != null) ? Collections.unmodifiableMap(field) : null;
	}

	/**
	 * Lazily creates and stores the Scores at index 12 in the same way.
	 */
	public final Scores getFooter() {
		Scores field = (Scores)getField(12);
		if (field == null) {
			setObject(12, 1, new Scores());
			field = (Scores)getField(12);
		}
		return field;
	}

	/**
	 * Lazily creates and stores the Profile at index 14 in the same way.
	 */
	public final Profile getDetail() {
		Profile field = (Profile)getField(14);
		if (field == null) {
			setObject(14, 1, new Profile());
			field = (Profile)getField(14);
		}
		return field;
	}

	/**
	 * Reads field 0 through getBool with false as the second argument.
	 */
	public final boolean isEnabled() {
		return getBool(0, false);
	}
}

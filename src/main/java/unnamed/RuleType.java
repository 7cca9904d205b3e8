/*
 * Names the list categories, each with a display label and a flag set; toString returns the label.
 */
package unnamed;

import java.util.EnumSet;

public enum RuleType {
	/**
	 * GENERICBLOCK alone carries EXCEPTIONS; the glob constants carry GLOB and the plain ones no
	 * flag.
	 */
	GENERICBLOCK("GENERICBLOCK", EnumSet.of(RuleFlag.EXCEPTIONS)),
	BLACK_PLAIN("BLACK.PLAIN", EnumSet.noneOf(RuleFlag.class)),
	BLACK_GLOB("BLACK.GLOB", EnumSet.of(RuleFlag.GLOB)),
	WHITE_PLAIN("WHITE.PLAIN", EnumSet.noneOf(RuleFlag.class)),
	WHITE_GLOB("WHITE.GLOB", EnumSet.of(RuleFlag.GLOB));

	public final String label;
	public final EnumSet<RuleFlag> flags;

	RuleType(String label, EnumSet<RuleFlag> flags) {
		this.label = label;
		this.flags = flags;
	}

	@Override
	public final String toString() {
		return label;
	}
}

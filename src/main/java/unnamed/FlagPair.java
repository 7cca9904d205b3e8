/*
 * Immutable pair of boolean flags, built through a package-private constructor whose byte argument
 * is ignored.
 */
package unnamed;

public class FlagPair {
	public final boolean firstFlag;
	public final boolean secondFlag;

	private FlagPair(boolean firstFlag, boolean secondFlag) {
		this.firstFlag = firstFlag;
		this.secondFlag = secondFlag;
	}

	FlagPair(boolean firstFlag, boolean secondFlag, byte b) {
		this(firstFlag, secondFlag);
	}
}

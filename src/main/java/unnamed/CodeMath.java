package unnamed;

public final class CodeMath {

    static int digitChar(final int number) {
		// Values 0 to 25 map to 'a' to 'z', and from 26 on they map to '2' onward. For example, 26
		// gives '2'.
		return (number < 26) ? number + 'a' : number + 50 - 28; // 50 == '2'
	}
    
	// Scales the value down and derives an adapted threshold from it
	static int estimateCount(final int limit, final int amountOfCodes, final boolean highOutputRate) {
		// Integer division: a high output rate divides the limit by 700, otherwise by 2.
		int delta = highOutputRate ? limit / 700 : limit / 2;
		delta = delta / amountOfCodes + delta;
		int k = 0;
		// Each pass divides by 35 and adds 36 to the result, so large inputs grow only by a log
		// factor.
		while (delta > 455) {
			delta /= 35;
			k += 36;
		}
		return k + delta * 36 / (delta + 38);
	}
}

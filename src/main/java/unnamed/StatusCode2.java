package unnamed;

/**
 * Instances exist only for 0 through 8, each created once in the static block.
 */
public final class StatusCode2 implements ProtoEnum {
	public final int value;

	public static final StatusCode2 ZERO;
	public static final StatusCode2 ONE;
	public static final StatusCode2 TWO;
	public static final StatusCode2 THREE;
	public static final StatusCode2 FOUR;
	public static final StatusCode2 FIVE;
	public static final StatusCode2 SIX;
	public static final StatusCode2 SEVEN;
	public static final StatusCode2 EIGHT;


	static {

		ZERO = new StatusCode2(0);

		ONE = new StatusCode2(1);

		TWO = new StatusCode2(2);

		THREE = new StatusCode2(3);

		FOUR = new StatusCode2(4);

		FIVE = new StatusCode2(5);

		SIX = new StatusCode2(6);

		SEVEN = new StatusCode2(7);

		EIGHT = new StatusCode2(8);
	}



	/**
	 * @param value The enum value for the StatusCode2
	 */
	private StatusCode2(int value)	{
		this.value = value;
	}


	/**
	* @param value The enum value of the StatusCode2
	*/
	@Internal
	public static final StatusCode2 fromInt(int value)	{
		// Maps a wire number to the shared constant, so comparing with == against the constants
		// works.
		switch(value) {
			case 0: {
				return StatusCode2.ZERO;
			}

			case 1: {
				return StatusCode2.ONE;
			}

			case 2: {
				return StatusCode2.TWO;
			}

			case 3: {
				return StatusCode2.THREE;
			}

			case 4: {
				return StatusCode2.FOUR;
			}

			case 5: {
				return StatusCode2.FIVE;
			}

			case 6: {
				return StatusCode2.SIX;
			}

			case 7: {
				return StatusCode2.SEVEN;
			}

			case 8: {
				return StatusCode2.EIGHT;
			}

			default:
				// Numbers outside 0..8, including negatives, throw IllegalArgumentException with
				// no message.
				throw new IllegalArgumentException();
		}
	}

	/**
	 * Gives back the number the constant was built with, so fromInt(x.getNumber()) returns x.
	 */
	@Override public final int getNumber()
	{
		return this.value;
	}

}

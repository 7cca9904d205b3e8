package unnamed;

/**
 * Instances exist only for 0 through 8, each created once in the static block.
 */
public final class LaunchEntryStatus implements ProtoEnum {
	public final int value;

	public static final LaunchEntryStatus ZERO;
	public static final LaunchEntryStatus ONE;
	public static final LaunchEntryStatus TWO;
	public static final LaunchEntryStatus THREE;
	public static final LaunchEntryStatus FOUR;
	public static final LaunchEntryStatus FIVE;
	public static final LaunchEntryStatus SIX;
	public static final LaunchEntryStatus SEVEN;
	public static final LaunchEntryStatus EIGHT;


	static {

		ZERO = new LaunchEntryStatus(0);

		ONE = new LaunchEntryStatus(1);

		TWO = new LaunchEntryStatus(2);

		THREE = new LaunchEntryStatus(3);

		FOUR = new LaunchEntryStatus(4);

		FIVE = new LaunchEntryStatus(5);

		SIX = new LaunchEntryStatus(6);

		SEVEN = new LaunchEntryStatus(7);

		EIGHT = new LaunchEntryStatus(8);
	}



	/**
	 * @param value The enum value for the LaunchEntryStatus
	 */
	private LaunchEntryStatus(int value)	{
		this.value = value;
	}


	/**
	* @param value The enum value of the LaunchEntryStatus
	*/
	@Internal
	public static final LaunchEntryStatus fromInt(int value)	{
		// Maps a wire number to the shared constant, so comparing with == against the constants
		// works.
		switch(value) {
			case 0: {
				return LaunchEntryStatus.ZERO;
			}

			case 1: {
				return LaunchEntryStatus.ONE;
			}

			case 2: {
				return LaunchEntryStatus.TWO;
			}

			case 3: {
				return LaunchEntryStatus.THREE;
			}

			case 4: {
				return LaunchEntryStatus.FOUR;
			}

			case 5: {
				return LaunchEntryStatus.FIVE;
			}

			case 6: {
				return LaunchEntryStatus.SIX;
			}

			case 7: {
				return LaunchEntryStatus.SEVEN;
			}

			case 8: {
				return LaunchEntryStatus.EIGHT;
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

package unnamed;

/**
 * Fixed instances give identity comparison; fromInt hands back these same objects.
 */
public final class ModeType implements ProtoEnum {
	public final int value;

	public static final ModeType NONE;
	public static final ModeType ONE;


	static {

		NONE = new ModeType(0);

		ONE = new ModeType(1);
	}



	/**
	 * @param value The enum value for the ModeType
	 */
	private ModeType(int value)	{
		this.value = value;
	}


	/**
	* @param value The enum value of the ModeType
	*/
	@Internal
	public static final ModeType fromInt(int value)	{
		switch(value) {
			case 0: {
				return ModeType.NONE;
			}

			case 1: {
				return ModeType.ONE;
			}

			default:
				// Any number other than 0 or 1 is rejected rather than mapped to a default.
				throw new IllegalArgumentException();
		}
	}

	@Override public final int getNumber()
	{
		return this.value;
	}

}

/*
 * Immutable record of one A/B test payload. Only the byte constructor, through the private
 * no-argument one, sets newUser true and leaves the other fields empty.
 */
package unnamed;

public final class AbTestData
{

	final boolean resetClientTest;
	final String name;
	final String[] keys;
	final String[] values;
	final boolean newUser;
	private AbTestData()
	{
		this(false, null, null, null, true);
	}
	
	AbTestData(byte byte0)
	{
		this();
	}

	AbTestData(boolean flag, String s, String as[], String as1[])
	{
		this(flag, s, as, as1, false);
	}

	private AbTestData(boolean flag, String s, String as[], String as1[], boolean flag1)
	{
		resetClientTest = flag;
		name = s;
		keys = as;
		values = as1;
		newUser = flag1;
	}

}

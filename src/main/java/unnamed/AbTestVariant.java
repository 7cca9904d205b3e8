/*
 * Holds a variant's name, active flag and parameters. Keys pair with values by index, and null
 * keys give null params.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

final class AbTestVariant
{
	public final String name;
	public final boolean active;
	public final Map<String, String> params;

	AbTestVariant(String s, boolean flag, String as[], String as1[])
	{
		super();
		name = s;
		active = flag;
		if(as == null)
			params=null;
		else{
			params = new HashMap<String, String>(as.length);
			for(int i = 0; i < as.length; i++)
				params.put(as[i],as1[i]);
		}
	}


}

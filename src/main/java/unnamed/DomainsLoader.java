/*
 * A lazy loader that builds a name-sorted map of domains from a JSON string resource when compute
 * runs. Each key of the "domains" object becomes a DomainEntry holding that key's int value.
 */
package unnamed;

import android.util.Log;

import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

final class DomainsLoader extends Lazy 
{
    final DomainManager manager;

    DomainsLoader(DomainManager manager)
	{
        this.manager = manager;
    }

    private static SortedMap<String, DomainEntry> loadDomains()
	{
        SortedMap<String, DomainEntry> domains = new TreeMap<>();
        try
		{
            JSONObject domainData = new JSONObject(AppContext.getContext().getResources().getString(R.string.domains_data_json));
            JSONObject domainsJson = domainData.getJSONObject("domains");
            Iterator<String> it = domainsJson.keys();
            while (it.hasNext()) 
			{
                String domainName = it.next();
                domains.put(domainName, new DomainEntry(domainName, domainsJson.getInt(domainName)));
            }
        } catch (JSONException e) {
            Log.e("DomainManager", "Failed to load domain data");
        }
        return domains;
    }

    @Override
    protected final Object compute()
	{
        return loadDomains();
    }
}

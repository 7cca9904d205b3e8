package unnamed;

import com.opera.android.utilities.ProcessInfoProvider;

import java.util.HashMap;
import java.util.Map;

/** The form fields that every crash report carries, Java or native: process type, product and version. */
public final class CrashInfoCollector {
    public Map<String, String> collectInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("ptype", ProcessInfoProvider.isBrowserProcess() ? "browser" : ProcessInfoProvider.getProcessName());
        params.put("prod", "mini");
        params.put("ver", "43.1.2254.139890");
        return params;
    }

    public Map<String, String> getAll() {
        return collectInfo();
    }
}

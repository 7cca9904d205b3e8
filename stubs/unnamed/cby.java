// Stand-in for the video player library the app ships (ExoPlayer 2, under the shortened names its
// build gave it), which no registry serves: only the members the app calls, under those names,
// written from the calls.
package unnamed;

import java.util.HashMap;
import java.util.Map;

/** Headers sent with every media request (the library's HttpDataSource.RequestProperties). */
public final class cby {
    final Map<String, String> properties = new HashMap<>();

    public final synchronized void a(String name, String value) {
        properties.put(name, value);
    }
}

// Stand-in for the video player library the app ships (ExoPlayer 2, of the 2.6-2.8 era), whose
// version no registry serves (Maven Central has only later ones): only the members the app calls,
// under the library's names, written from the calls.
package com.google.android.exoplayer2.upstream;

import java.util.HashMap;
import java.util.Map;

/** A reader that fetches media over HTTP; only its BaseFactory and RequestProperties are used here. */
public interface HttpDataSource {
    /** Makes readers that fetch media over HTTP, with the headers they send. */
    abstract class BaseFactory implements DataSource.Factory {
        private final RequestProperties defaultRequestProperties = new RequestProperties();

        public final RequestProperties getDefaultRequestProperties() {
            return defaultRequestProperties;
        }
    }

    /** Headers sent with every media request. */
    final class RequestProperties {
        final Map<String, String> properties = new HashMap<>();

        public final synchronized void set(String name, String value) {
            properties.put(name, value);
        }
    }
}

package unnamed;

import java.util.List;

/**
 * Result callback for an ItemSource3 load.
 */
public interface LoadCallback2<Art> {
    void onFailure();

    void onLoaded(List<Art> items);
}

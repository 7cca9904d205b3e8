/*
 * In-memory list of matches that loads replace, prepend to, or read.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface MatchStore {
    ArrayList<Match> getItems();
    void setItems(List<Match> events);
    void prependItems(List<Match> events);
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * What the user did in one ad report flow: the steps of the journey (such as "start" or "hide_1")
 * and the ids of the options chosen, in order, until they are logged.
 */
final class ReportJournal {
    final List<String> journey = new ArrayList<>();
    final List<String> selectedOptions = new ArrayList<>();
}

/*
 * Named receiver that is handed ReportEvent instances through onEvent.
 */
package unnamed;

public interface ReportEventListener {
    String getName();

    void onEvent(ReportEvent event);
}

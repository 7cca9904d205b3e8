/*
 * Immutable event carrying one action id; ActionClickSpan posts it on click.
 */
package unnamed;

public class ActionEvent {

    public final int actionId;

    public ActionEvent(int id) {
        actionId = id;
    }

}

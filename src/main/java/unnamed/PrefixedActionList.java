/*
 * An ActionList that posts a RunnableHolder event before its own events on every execute.
 */
package unnamed;

final class PrefixedActionList extends ActionList {
    PrefixedActionList(Object action) {
        super(action);
    }

    @Override
    public final void execute() {
        EventBus.post(new RunnableHolder());
        super.execute();
    }
}

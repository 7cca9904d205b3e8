/*
 * When a load reports success, asks the listener's controller to run a non-animated refresh check;
 * failures are ignored.
 */
package unnamed;

final class ForwardCallback implements ValueConsumer<Boolean> {
    final LoaderChangeListener listener;

    ForwardCallback(LoaderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void accept(Boolean bRef) {
        boolean b = bRef.booleanValue();
        if(b) {
            this.listener.controller.shouldRefresh(false);
        }

    }
}

/*
 * Completion of the load started by startLoad. It clears the loading flag and marks the first load
 * done. For an empty list with a recorded result, it also posts an active event carrying the
 * inverted result.
 */
package unnamed;

final class RefreshDoneCallback implements ValueConsumer<Boolean> {

    private final RefreshController owner;

    RefreshDoneCallback(RefreshController owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Boolean result) {
        this.owner.loading = false;
        this.owner.loadedOnce = true;
        if(this.owner.controller.isEmpty() && this.owner.lastResult != null) {
            EventBus.post(new ActiveEvent(!this.owner.lastResult.booleanValue()));
        }

    }

}

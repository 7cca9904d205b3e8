/*
 * The data source a SwitchableAdapter hands out. Each call looks up the current adapter's data
 * source, so events reach whichever adapter is current, and a null data source is skipped. onStart
 * and onStop also set the owner's started flag, which switchSource reads.
 */
package unnamed;

final class SourceLifecycleDelegate implements ContentLoaderBase {
    final SwitchableAdapter owner;

    SourceLifecycleDelegate(SwitchableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void checkAll(ValueConsumer<Boolean> callback) {
        // no data source - report success
        ContentLoaderBase cb = owner.current.getDataSource();
        // With no data source, the check counts as passed and the callback gets true at once.
        if (cb == null) {
            // notify caller
            if (callback != null) {
                callback.accept(true);
            }
            return;
        }

        // forward the call to the underlying source
        cb.checkAll(callback);
    }

    @Override
    public final void onStart() {
        // switchSource reads this flag to stop the old data source and start the new one.
        owner.started = true;
        ContentLoaderBase cb = owner.current.getDataSource();
        if (cb != null) {
            cb.onStart();
        }
    }

    @Override
    public final void onStop() {
        owner.started = false;
        ContentLoaderBase cb = owner.current.getDataSource();
        if (cb != null) {
            cb.onStop();
        }
    }

    @Override
    public final void onResume() {
        ContentLoaderBase cb = owner.current.getDataSource();
        if (cb != null) {
            cb.onResume();
        }
    }

    @Override
    public final void onPause() {
        ContentLoaderBase cb = owner.current.getDataSource();
        if (cb != null) {
            cb.onPause();
        }
    }

    @Override
    public final void onVisible() {
        ContentLoaderBase cb = owner.current.getDataSource();
        if (cb != null) {
            cb.onVisible();
        }
    }

    @Override
    public final void onInvisible() {
        ContentLoaderBase cb = owner.current.getDataSource();
        if (cb != null) {
            cb.onInvisible();
        }
    }

    @Override
    public final void onDestroy() {
        ContentLoaderBase cb = owner.current.getDataSource();
        if (cb != null) {
            cb.onDestroy();
        }

        // After destroying the current data source, the AdapterSource is asked to reset.
        owner.source.reset();
    }
}

package unnamed;

final class UndoCallbacks implements UndoBarListener {

    final UndoManager manager;

    UndoCallbacks(UndoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onHide() {
        // The callback is released before scheduling, so onDismiss runs once even though
        // clearCurrent checks it again.
        manager.releaseCurrentCallback();
        manager.scheduleNext();
    }

    @Override
    public final boolean shouldHide() {
        boolean hide = true;
        if (manager.currentItem.callback != null) {
            hide = manager.currentItem.callback.onAction();
        }
        if (hide) {
            manager.scheduleNext();
        }
        return hide;
    }

}

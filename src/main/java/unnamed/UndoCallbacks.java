package unnamed;

final class UndoCallbacks implements UndoBarListener {

    final UndoManager manager;

    UndoCallbacks(UndoManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onHide() {
        // The callback is released before scheduling, so it is told once even though
        // clearCurrent checks it again.
        manager.releaseCurrentCallback();
        manager.scheduleNext();
    }

    @Override
    public final boolean shouldHide() {
        boolean hide = true;
        if (manager.currentItem.callback != null) {
            // The action: onDismiss returns whether the bar goes away.
            hide = manager.currentItem.callback.onDismiss();
        }
        if (hide) {
            // The action was taken, so the callback is dropped without the not-acted notice.
            manager.currentItem.callback = null;
            manager.scheduleNext();
        }
        return hide;
    }

}

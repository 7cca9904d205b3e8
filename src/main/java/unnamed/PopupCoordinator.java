/*
 * Decides which single popup goes on screen next, drawing on DialogQueue, SheetQueue and
 * TabRequestQueue. Every queue insertion, dismissal, visibility drop and idle report ends in
 * showNext, which checks the slots and shows at most one item. Only tab popups are recorded in
 * current, so tab switches and request removal can take them down through dismissCurrent.
 * Registered listeners get onCancel after each show and each transition PendingEventQueue submits.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class PopupCoordinator implements DismissCallback2, DialogDismissHandler,
        IdleListener, PopupVisibilityListener, UiChangeRegistry {

    private final Context context;
    private final ListenerSet<UiChangeListener> listeners = new ListenerSet();
    public final PendingEventQueue queue;
    private DialogController dialogSlot;
    private SheetCloseHandler sheetSlot;
    public PopupHost2 popupHost;
    public final DialogQueue dialogQueue;
    public final SheetQueue sheetQueue;
    public final TabRequestQueue tabQueue;
    /**
     * Set only for tab-queue popups; app dialogs and SheetQueue sheets leave it untouched.
     */
    public CurrentPopup current;
    public boolean ready = true;
    public boolean suspended;

    public PopupCoordinator(Context context, EventSink eventSink,
                            FragmentShower fragmentShower, SheetHost sheetHost,
                            ViewGroup popupContainer) {
        this.context = context;
        // Passes itself as the IdleListener and UiChangeRegistry, so flushes end in onIdle and
        // submits end in notifyChanged.
        this.queue = new PendingEventQueue(eventSink, this, this);
        this.dialogSlot = new DialogController(this, fragmentShower);
        this.sheetSlot = new SheetCloseHandler(sheetHost, this);
        this.popupHost = new PopupHost2(popupContainer);
        this.popupHost.listeners.add(this);
        this.dialogQueue = new DialogQueue(this);
        this.sheetQueue = new SheetQueue(this);
        this.tabQueue = new TabRequestQueue(this);
    }

    public final void onDismiss() {
        if (this.current != null) {
            this.current = null;
        }
        this.showNext();
    }

    @Override
    public final void onDismissed(CancelableDialog dialog) {
        // Clears current only when the dismissed dialog is the recorded tab dialog; any other
        // dialog just leads to showNext.
        if (this.current != null && this.current.dialog == dialog) {
            this.current = null;
        }
        this.showNext();
    }

    @Override
    public final void addListener(UiChangeListener listener) {
        this.listeners.add(listener);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        // Only a hide matters here: the host is free, so something queued may now be shown.
        if (!visible) {
            this.showNext();
        }
    }

    @Override
    public final void onIdle() {
        this.showNext();
    }

    @Override
    public final void removeListener(UiChangeListener listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void notifyChanged() {
        this.notifyListeners();
    }

    /**
     * Any of the three slots in use blocks sheets and tab popups, but not app dialogs.
     */
    public final boolean isBusy() {
        return this.dialogSlot.isShowing()
                || this.sheetSlot.sheet != null
                || this.popupHost.current != null;
    }

    public final void showNext() {
        // Loop only to "continue" when a tab entry's dialog builder
        // returns null; every actual show() is followed by return.
        while (!this.ready) {
            // App dialogs come first and need only a free dialog slot; the pending queue, the
            // other slots and suspended do not hold them back.
            if (!this.dialogSlot.isShowing() && !this.dialogQueue.isEmpty()) {
                DialogRequest2 request = this.dialogQueue.pollNext();
                CancelableDialog dialog = request.createDialog(this.context, null);
                this.dialogSlot.showDialog(dialog, request);
                this.notifyListeners();
                return;
            }

            // Everything else waits until no outside fragment or Marker holds the queue and no
            // slot is busy.
            if (this.queue.isIdle() && !this.isBusy()) {
                if (!this.sheetQueue.isEmpty()) {
                    this.showSheet(this.sheetQueue.pollNext());
                    return;
                }

                // suspended holds back only tab popups; queued sheets above are still shown.
                if (this.suspended) {
                    return;
                }

                if (!this.tabQueue.isEmpty()) {
                    // The entry is already out of the queue here, so a null dialog below drops it
                    // before the loop tries the next one.
                    TabRequestEntry entry = this.tabQueue.pollActiveTab();
                    if (entry != null) {
                        if (entry.kind == TabRequestKind.DIALOG) {
                            DialogRequest2 request = entry.request;
                            CancelableDialog dialog = request.createDialog(this.context, entry.tab);
                            if (dialog != null) {
                                this.dialogSlot.showDialog(dialog, request);
                                this.current = new CurrentPopup(this, request, dialog);
                                this.notifyListeners();
                                return;
                            }
                            continue; // continue to next entry
                        } else if (entry.kind == TabRequestKind.SHEET) {
                            this.showSheet(entry.sheet);
                            this.current = new CurrentPopup(this, entry.sheet);
                        }
                    }
                }
            }
            return;
        }
    }

    private void showSheet(SheetHolder sheet) {
        SheetCloseHandler handler = this.sheetSlot;
        handler.sheet = sheet;
        // The close handler holds the sheet, which makes isBusy true, and is also passed to
        // createFragment.
        sheet.sheetFragment = sheet.createFragment(sheet.layoutRes, sheet.callbacks, handler);
        SheetFragment fragment = sheet.sheetFragment;
        handler.host.addSheet(fragment, "sheet-fragment");
        this.notifyListeners();
    }

    /**
     * Expects current to be set. A dialog is cancelled in preference to closing a sheet, and
     * current is cleared without waiting for a dismiss callback.
     */
    public final void dismissCurrent() {
        if (this.current.dialog != null) {
            this.current.dialog.cancel();
        } else if (this.current.sheet != null) {
            this.current.sheet.close();
        }
        this.current = null;
    }

    /**
     * onCancel is the only listener hook, fired for every change reported here.
     */
    public final void notifyListeners() {
        for (UiChangeListener listener : listeners) {
            listener.onCancel();
        }
    }
}

/*
 * Runs one text selection session on an activity. onActivityReady blocks the user session, creates
 * the selection view and an action-mode menu, and asks the popup shower to show this controller;
 * attach then shows the menu and adds the view. dismiss, detach and addItem all dismiss the menu.
 * The menu's dismissal undoes the session: it removes and clears the view, re-registers with the
 * observer, reports to the attach callback and unblocks the session.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.opera.android.browser.obml.ObmlTextSelectionView;

public final class TextSelectionController implements ActivityCallback, ActivityObserver, Dismissible, ViewAttacher {
    final private ObmlSelectionSource selectionSource;
    final ActivityObserver observer;
    ObmlTextSelectionView selectionView;
    private MenuPresenter menu;
    AttachCallback attachCallback;

    public TextSelectionController(ActivityObserver observer, Titled selectionSource) {
        this.observer = observer;
        this.selectionSource = (ObmlSelectionSource) selectionSource;
    }

    @Override
    public final void onReset() {
        // Nulling menu makes repeated resets harmless; a reset before onActivityReady or after an
        // earlier reset does nothing.
        if (this.menu != null) {
            this.menu.dismiss();
            this.menu = null;
        }
    }

    @Override
    public final void addItem(int order, Titled item) {
        this.observer.addItem(order, item);
        this.onReset();
    }

    @Override
    public final void onActivityReady(final Activity activity) {
        AppContext.getUserSession().setBlocked(this, true);
        this.selectionView = ObmlTextSelectionView.create(this.selectionSource, activity, this);
        this.menu = new ActionModeMenu(new ErrorPageActionProvider(this, this.selectionSource) {
            @Override
            public final void onMenuDismissed(MenuPresenter presenter) {
                super.onMenuDismissed(presenter);
                // The null check makes the teardown run once per selection view. attach must
                // already have stored attachCallback, which is cleared after use.
                if (selectionView != null) {
                    ViewParent parent = selectionView.getParent();
                    if (parent != null) {
                        ((ViewGroup) parent).removeView(selectionView);
                    }

                    ObmlTextSelectionView view = selectionView;
                    view.clearSelection();
                    view.selectionListener.onSelectionChanged(false, 0, 0);
                    selectionView = null;
                    observer.addObserver(TextSelectionController.this);
                    attachCallback.onAttach(TextSelectionController.this);
                    attachCallback = null;
                    AppContext.getUserSession().setBlocked(TextSelectionController.this, false);
                }

            }
        });
        PopupShowerProvider.getPopupShower(activity).show(this);
    }

    @Override
    public final void dismiss() {
        this.onReset();
    }

    @Override
    public final void detach() {
        this.onReset();
    }

    @Override
    public final void attach(ViewGroup group, AttachCallback callback) {
        this.attachCallback = callback;
        this.menu.show(group.getContext());
        group.addView(this.selectionView);
    }

    @Override
    public final void addObserver(ActivityCallback callback) {
        this.observer.addObserver(callback);
    }
}

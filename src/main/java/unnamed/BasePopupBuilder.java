/*
 * Builds and shows a list popup. The constructor wraps a new ListPopup with the given content
 * layout and forwards its pre-hide event to the dismiss listener. Subclasses add item views
 * through addContentView. setAnchor or showAt sets the anchor, window token, alignment and
 * preferred side, and show hands the popup to the popup shower found from its context. The builder
 * is also the popup's back-key handler, closing it on Back or Menu. Anchoring is done before show,
 * since showAt is where the window token and anchor rect are set.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePopupBuilder implements KeyEventHandler {
    protected final LayoutInflater inflater;
    protected final ListPopup popup;
    private boolean showing;

    public BasePopupBuilder(Context context, DismissListener dismissListener) {
        this(context, dismissListener, R.layout.list_popup);
    }

    public BasePopupBuilder(Context context, final DismissListener dismissListener, int contentLayout) {
        inflater = LayoutInflater.from(context);
        popup = new ListPopup(context);
        popup.animated = true;
        popup.setContentLayout(contentLayout);
        // The dismiss listener is called from the popup's pre-hide hook.
        popup.preHideListener = new OnPreHideListener() {
            @Override
            public void onPreHide() {
                dismissListener.onDismiss();
            }
        };
    }

    public final BasePopupBuilder setMinWidth(int minWidth) {
        popup.getButtonContainer().setMinimumWidth(minWidth);
        return this;
    }

    protected final void addContentView(View view) {
        popup.addButton(view);
    }

    public final void setAnchor(View anchor, int gravity) {
        // Uses a fixed 8dp horizontal padding, converted to pixels.
        showAt(anchor, gravity, (int) ScreenUtil.dpToPx(8.0f));
    }

    public final void showAt(View anchor, int gravity, int horizontalPadding) {
        showing = true;
        ListPopup targetPopup = popup;
        targetPopup.windowToken = anchor.getWindowToken();
        // Registering this builder routes the popup's key events to handleKeyEvent.
        targetPopup.backKeyHandler = this;
        GravityAnchorRect rect = new GravityAnchorRect(anchor, horizontalPadding, gravity);
        popup.setAnchorRectProvider(rect);
        targetPopup = popup;
        // Gravity is resolved against the anchor's layout direction, then only the horizontal
        // part is kept.
        targetPopup.alignment = Gravity.getAbsoluteGravity(rect.gravity, ViewDirectionUtils.getViewDirection(rect.anchor)) & Gravity.HORIZONTAL_GRAVITY_MASK;
        // TOP wins over BOTTOM when hasFlag reports both, and with neither there is no preferred
        // side. For example, START|BOTTOM on a right-to-left anchor gives alignment RIGHT and side
        // BELOW.
        targetPopup.preferredSide = GravityAnchorRect.hasFlag(rect.gravity, Gravity.TOP) ? PopupSide.ABOVE : GravityAnchorRect.hasFlag(rect.gravity, Gravity.BOTTOM) ? PopupSide.BELOW : PopupSide.NONE;
    }

    public final void setListener(Dismissible listener) {
        popup.openListener = listener;
    }

    @Override
    public boolean handleKeyEvent(KeyEvent event) {
        // Both close the popup and are consumed; others pass through.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                popup.detach();
                return true;
            default:
                return false;
        }
    }

    public final BasePopupBuilder setWidth(int width) {
        View contentView = popup.getContentView();
        // Edits the existing layout params in place, so the content view must already have them.
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.width = width;
        contentView.setLayoutParams(params);
        return this;
    }

    /**
     * Shows the popup at the anchor set before, through the activity's popup shower.
     */
    public final void show() {
        PopupShowerProvider.getPopupShower(popup.getContext()).show(popup);
    }

    public final BasePopupBuilder disableDim() {
        // Only clears the popup's flippable flag.
        popup.flippable = false;
        return this;
    }
}

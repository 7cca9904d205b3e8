/*
 * Single-choice popup built on BasePopupBuilder. Items are radio-button rows whose view id is the
 * text resource and whose tag goes to the callback. The constructor anchors the popup right away
 * and installs a click filter that marks the clicked row selected before asking the callback,
 * returning the callback's answer. selectById marks a row in advance and scrolls it on screen
 * after layout.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class SelectionPopupBuilder extends BasePopupBuilder {
    private View selected;

    public SelectionPopupBuilder(Context context, SelectionCallback2 callback, View anchor) {
        // Defaults to START gravity.
        this(context, callback, anchor, Gravity.START);
    }

    public SelectionPopupBuilder(Context context, final SelectionCallback2 callback, View anchor, int gravity) {
        super(context, callback);
        setAnchor(anchor, gravity);
        popup.setClickFilter(new ClickFilter() {
            @Override
            public boolean accept(View view) {
                select(view);
                return callback.onSelect(view.getTag());
            }
        });
    }

    public final SelectionPopupBuilder addHeader() {
        View header = inflater.inflate(R.layout.drop_down_menu_header, popup.getButtonContainer(), false);
        ((TextView) header).setText(R.string.private_mode_dialog_help_text);
        header.setId(-1);
        // Added straight to the button container rather than through addContentView.
        popup.getButtonContainer().addView(header);
        return this;
    }

    @SuppressLint({"ResourceType"})
    public final SelectionPopupBuilder addResourceItem(int id, Object tag) {
        return addItem(id, popup.getContext().getString(id), tag);
    }

    public SelectionPopupBuilder addItem(int textRes, String text, Object tag) {
        View item = inflater.inflate(R.layout.drop_down_menu_radiobutton_item, popup.getButtonContainer(), false);
        ((TextView) item).setText(text);
        item.setId(textRes);
        item.setTag(tag);
        addContentView(item);
        return this;
    }

    final void select(View newSelection) {
        // Reselecting the current view does nothing. Otherwise the previous view is cleared first,
        // so one row stays selected.
        if (newSelection != selected) {
            if (selected != null) {
                selected.setSelected(false);
            }
            selected = newSelection;
            selected.setSelected(true);
        }
    }

    public final SelectionPopupBuilder selectById(final int itemId) {
        // itemId must match an added row. The scroll waits for layout so the drawing rect has its
        // real size.
        final View view = popup.getButtonContainer().findViewById(itemId);
        select(view);
        ViewUtils.runOnLayout(view, new LayoutCallback2() {
            @Override
            public void onLayout() {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                view.requestRectangleOnScreen(rect, true);
            }
        });
        return this;
    }
}

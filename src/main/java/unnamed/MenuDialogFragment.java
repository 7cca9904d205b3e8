/*
 * Builds a dialog that lists menu entries as clickable text rows and forwards clicks, through one
 * shared listener, to the callback. Callers set title, theme and dismiss listeners before the
 * dialog is created. onCreate applies the theme, and onCreateView fills in the title and rows.
 * Each dismissal runs the registered listeners after the base handling.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.custom_views.OperaDialogView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog styled as a menu.
 */
@SuppressLint("ValidFragment")
public final class MenuDialogFragment extends BaseDialogFragment {

    private final List<MenuEntry> items;

    final MenuCallback2 callback;

    private int titleResId;

    String title;

    private final View.OnClickListener itemClickListener = new MenuDialogItemClickListener(this);

    final List<Runnable> dismissListeners = new ArrayList<>();

    /**
     * Default theme; a different one must be assigned before onCreate reads it.
     */
    int themeResId = R.style.SettingsDialogTheme;

    public MenuDialogFragment(List<MenuEntry> items, MenuCallback2 callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setDialogTheme(themeResId);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.opera_dialog, container, false);
        ((OperaDialogView) view).dismissListener = this;

        TextView textView = (TextView) view.findViewById(R.id.dialog_title);
        // An explicit title string wins over titleResId; with neither, or with an empty string,
        // the title row is hidden.
        CharSequence title = this.title != null
                ? this.title : titleResId != 0 ? getString(titleResId) : null;
        if (TextUtils.isEmpty(title)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(title);
            textView.setVisibility(View.VISIBLE);
        }

        ViewGroup inner = (ViewGroup) view.findViewById(R.id.more_dialog_inner);
        // Removes any earlier content of the inner container before one vertical list is added.
        inner.removeAllViews();
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        inner.addView(layout);
        for (MenuEntry menuEntry : items) {
            // Inflating with the layout as root attaches the row and returns the layout itself, so
            // findViewById finds the one row still carrying the template id. setId then renames
            // it, letting the next lookup find the next new row.
            View itemView = inflater.inflate(R.layout.context_menu_item, layout);
            TextView itemTextView = (TextView) itemView.findViewById(R.id.context_menu_text);
            // The view id becomes the entry id, which the click listener hands to the callback.
            itemTextView.setId(menuEntry.id);
            itemTextView.setText(menuEntry.titleRes);
            itemTextView.setOnClickListener(itemClickListener);
        }

        return view;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        for (Runnable listener : dismissListeners) {
            listener.run();
        }
    }

}

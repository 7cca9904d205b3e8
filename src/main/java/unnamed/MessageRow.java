/*
 * Describes a message row by its title, message and icon resources, plus an optional styled
 * message that overrides the message resource. inflate adds the message_row layout to a parent and
 * binds it. bindView fills the row found under the given view with the title, the icon above the
 * title, and the text. The static factories supply a default title or a default icon.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class MessageRow {
    private final int titleResId;
    private final int messageResId;
    private final int iconResId;
    private final Spanned message;

    public MessageRow(int titleResId, int messageResId, int iconResId, Spanned message) {
        this.titleResId = titleResId;
        this.messageResId = messageResId;
        this.iconResId = iconResId;
        this.message = message;
    }

    public static MessageRow createWithDefaultTitle(int messageResId, int iconResId) {
        return new MessageRow(R.string.empty_list_default_title, messageResId, iconResId, null);
    }

    public static TextView findTitleView(View rowView) {
        return (TextView) rowView.findViewById(R.id.message_row_title);
    }

    public static MessageRow createWithDefaultIcon(int titleResId, int messageResId) {
        // The default icon id is a string resource, which DrawableLoader.load turns into a
        // drawable.
        return new MessageRow(titleResId, messageResId, R.string.glyph_message_row_5b4, null);
    }

    public final View bindView(View rowView) {
        Context context = rowView.getContext();
        View row = rowView.findViewById(R.id.message_row);
        TextView titleView = findTitleView(row);
        Drawable icon = DrawableLoader.load(context, this.iconResId);
        titleView.setText(this.titleResId);
        titleView.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        TextView descView = (TextView) row.findViewById(R.id.message_row_text);
        Spanned spanned = this.message;
        // A non-null styled message takes precedence over messageResId.
        if (spanned != null) {
            descView.setText(spanned);
        } else {
            descView.setText(this.messageResId);
        }
        return row;
    }

    public final View inflate(ViewGroup parent) {
        // With attachToRoot true, inflate returns the parent, so bindView then looks up
        // R.id.message_row inside the parent.
        return bindView(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row, parent, true));
    }
}

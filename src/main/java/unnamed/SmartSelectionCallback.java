/*
 * Selection action-mode callback for a TextView that keeps the system text-assist menu item only
 * when the selection holds exactly one phone or email link. On Android O and later,
 * onPrepareActionMode takes the selected text, runs Linkify over it and removes the item in every
 * other case. Creation always goes ahead, item clicks are not handled, and attach installs a new
 * callback on the view.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public final class SmartSelectionCallback implements ActionMode.Callback {

    private final TextView textView;

    private SmartSelectionCallback(TextView textView) {
        this.textView = textView;
    }

    public static void attach(TextView textView) {
        textView.setCustomSelectionActionModeCallback(new SmartSelectionCallback(textView));
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        final boolean oreo = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
        // The text-assist item exists only from API 26, so older versions keep the menu unchanged.
        if (oreo && menu.findItem(android.R.id.textAssist) != null) {
            final String text = textView.getText().toString();
            final int rawStart = textView.getSelectionStart();
            final int rawEnd = textView.getSelectionEnd();
            final String selectedText;
            // Ends may be reversed when selecting backwards, so min and max order them; a negative
            // end means no selection and gives empty text.
            if (rawStart >= 0 && rawEnd >= 0) {
                selectedText = text.substring(Math.min(rawStart, rawEnd), Math.max(rawStart, rawEnd));
            } else {
                selectedText = "";
            }
            boolean hasLinks = false;
            // Selections longer than 255 characters skip link detection and lose the item.
            if (selectedText.length() <= 255) {
                final SpannableString spannable = new SpannableString(selectedText.trim());
                Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES
                        | Linkify.PHONE_NUMBERS | Linkify.MAP_ADDRESSES);
                final URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
                // Exactly one link is required; e.g. one phone number gives a tel scheme and keeps
                // the item, while a web URL or two phone numbers remove it.
                if (spans.length == 1) {
                    final String scheme = StringUtils.nullToEmpty(Uri.parse(spans[0].getURL()).getScheme());
                    hasLinks = scheme.equalsIgnoreCase("tel") || scheme.equalsIgnoreCase("mailto");
                }
            }
            if (!Boolean.valueOf(hasLinks) && menu != null) {
                menu.removeItem(android.R.id.textAssist);
            }
        }
        return true;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // Returning false leaves item clicks to default handling.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

}

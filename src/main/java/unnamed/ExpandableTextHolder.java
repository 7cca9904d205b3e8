/*
 * Feed holder that shows a string item in an ExpandableTextView. bindItem passes the text through
 * TextFormatter.linkifyOperaTags and sets the result as spannable text. It then installs
 * LinkMovementMethod, so that clickable spans in the text respond to taps.
 */
package unnamed;

import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.ExpandableTextView;

public final class ExpandableTextHolder extends FeedViewHolder<String> {
    /**
     * attachToRoot is false: the parent only supplies layout params, and the caller attaches the
     * view.
     */
    public static final HolderFactory<ExpandableTextHolder> factory = (inflater, group) -> new ExpandableTextHolder(
            inflater.inflate(R.layout.expandable_text_item, group, false));
    private ExpandableTextView expandableText;

    private ExpandableTextHolder(View view) {
        super(view, 0, 0);
        expandableText = (ExpandableTextView) view.findViewById(R.id.download_sheet_row_subtitle);
    }

    @Override
    public final void bindItem(FeedItem<String> feedItem, boolean z) {
        super.bindItem(feedItem, z);
        CharSequence charSequence = TextFormatter.linkifyOperaTags(expandableText.getContext(), feedItem.data);
        expandableText.setText(charSequence, TextView.BufferType.SPANNABLE);
        expandableText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}

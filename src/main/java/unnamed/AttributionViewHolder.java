/*
 * Static row whose text is the operation style hint, with the part between <tap> and </tap>
 * colored by the hint-text color. It binds nothing per item.
 */
package unnamed;

import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

final class AttributionViewHolder extends ItemViewHolder {

    AttributionViewHolder(View view) {
        super(view);
        TextView textView = (TextView) view.findViewById(R.id.attribution);
        textView.setText(TaggedTextFormatter.format(view.getContext().getString(R.string.operation_style_hint), new TagSpan("<tap>", "</tap>", new ForegroundColorSpan(ColorCompat.getColor(view.getContext(), R.color.operation_3_hinttext)))));
    }
}

/*
 * Extends the carousel header for local news with a source label when the group has a description.
 * The label is inflated once, appended to the container and removed when a later bind has no
 * description.
 */
package unnamed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

final class LocalNewsViewHolder extends CarouselViewHolder2 {

    private LocalNewsItem localNewsItem;
    private TextView sourceLabel;

    LocalNewsViewHolder(View view, ViewGroup parentGroup) {
        super(view, parentGroup);
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        this.localNewsItem = (LocalNewsItem) item;
        if (!TextUtils.isEmpty(this.localNewsItem.newsGroup.description)) {
            if (this.sourceLabel == null) {
                this.sourceLabel = (TextView) LayoutInflater.from(this.container.getContext()).inflate(R.layout.carousel_top_view, this.container, false);
                this.sourceLabel.setOnClickListener(this);
                this.container.addView(this.sourceLabel);
            }

            // The label shows the item's title, while a click uses the group's description.
            this.sourceLabel.setText(this.container.getResources().getString(R.string.carousel_source, this.localNewsItem.title));
        } else if (this.sourceLabel != null) {
            this.container.removeView(this.sourceLabel);
            this.sourceLabel = null;
        }

    }

    @Override
    public final void onClick(View v) {
        // Clicks on the label id switch the news source to the group's description; other clicks,
        // such as the expand button, fall back to the trending source.
        if (v.getId() == R.id.label) {
            if (this.localNewsItem != null) {
                String source = this.localNewsItem.newsGroup.description;
                EventBus.post(new NewsSourceChange(NewsSource2.NewsFeed, source, false));
            }
        } else {
            super.onClick(v);
        }

    }
}

/*
 * Shows a fixed drawable in the placeholder card's image while bound and clears it on unbind, so a
 * recycled view holds no drawable until its next bind.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

final class PlaceholderViewHolder extends BaseItemHolder {
    private final ImageView imageView;

    public PlaceholderViewHolder(View itemView) {
        super(itemView);
        imageView = (ImageView) itemView.findViewById(R.id.dummy_image);
    }

    @Override
    protected void onUnbind() {
        super.onUnbind();
        imageView.setImageDrawable(null);
    }

    @Override
    protected void bind(AdapterItem item) {
        super.bind(item);
        imageView.setImageResource(R.drawable.prezigur_shadow);
    }
}

/*
 * Shows one suggestion as a square, round icon on the suggestion's background colour, with taps
 * routed through IconItemClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.opera.android.custom_views.CircleImageView;

public final class IconSuggestionHolder extends SuggestionHolder2 {
    private final Context context;
    private final LinearLayout.LayoutParams layoutParams;

    public IconSuggestionHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The square size is read once per holder, and the resulting layout params are reused on
        // every bind.
        int size = this.context.getResources().getDimensionPixelSize(R.dimen.suggestion_icon_size);
        layoutParams = new LinearLayout.LayoutParams(size, size);
    }

    @Override
    public final void bind(LanguageOption suggestion) {
        int backgroundColor = android.support.v4.content.ContextCompat.getColor(context, suggestion.colorRes);
        // mutate() gives this drawable its own state, so changes made through this view do not
        // spread to other users of the same icon resource.
        Drawable icon = DrawableLoader.getDrawable(context, suggestion.iconRes).mutate();

        // The cast needs the item view to be a CircleImageView, which IconSuggestionAdapter
        // guarantees.
        itemView.setLayoutParams(layoutParams);
        ((CircleImageView) itemView).setImageDrawable(icon);

        itemView.setBackgroundColor(backgroundColor);
        itemView.setOnClickListener(new IconItemClickListener(this, suggestion));
    }
}

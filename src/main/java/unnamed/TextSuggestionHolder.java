/*
 * Shows one suggestion as a text button. It has the suggestion's title and icon, a background
 * tinted with the suggestion's colour, and text and icon in grey on light backgrounds or white on
 * dark ones.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.opera.android.custom_views.StylingTextView;

public final class TextSuggestionHolder extends SuggestionHolder2 {
    protected final StylingTextView textView;
    private final Context context;

    public TextSuggestionHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // The item layout must contain a StylingTextView with this id; binding writes everything
        // into it.
        textView = (StylingTextView) itemView.findViewById(R.id.widget_favorite_title);
    }

    @Override
    public final void bind(LanguageOption suggestion) {
        Resources resources = context.getResources();

        this.textView.setText(resources.getString(suggestion.titleRes));

        int backgroundColor = android.support.v4.content.ContextCompat.getColor(context, suggestion.colorRes);
        // The foreground colour follows the background's lightness, so text stays readable:
        // grey600 on a light colour, white on a dark one.
        int color = android.support.v4.content.ContextCompat.getColor(context, ThemeColors2.isLight(backgroundColor) ? R.color.grey600 : R.color.white);

        // mutate() gives this drawable its own state, so tinting it here does not recolour other
        // users of the same icon.
        Drawable icon = DrawableLoader.getDrawable(context, suggestion.iconRes).mutate();
        if (icon instanceof TintableDrawable) {
            ((TintableDrawable) icon).setTextColor(color);
        }
        // The icon is sized to a fixed square, because compound drawables need bounds set before
        // they are drawn.
        int size = resources.getDimensionPixelSize(R.dimen.suggestion_text_icon_size);
        icon.setBounds(0, 0, size, size);
        textView.setCompoundDrawables2(icon, null, true);

        // A new click listener is attached on each bind, so a recycled view sends taps for the
        // suggestion it now shows.
        textView.setOnClickListener(new TextItemClickListener(this, suggestion));
        ThemeColors2.applyButtonTint(textView, backgroundColor);
        textView.setTextColor(color);
    }
}

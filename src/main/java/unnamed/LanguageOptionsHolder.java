/*
 * Wires up the language card's row. It finds the English, Tamil and Hindi option views plus the
 * do-nothing view, sends all four clicks to one shared listener, and labels the three name views.
 * The observer registered with the language manager marks which name view is selected. The bound
 * item is handed to the listener on bind and removed on unbind.
 */
package unnamed;

import android.view.View;

import com.opera.android.settings.NewsSettingsFragment$ItemTextView;

/**
 * View holder for language options in news feed. User could select between 3 possible languages or
 * dismiss the card.
 */
final class LanguageOptionsHolder extends BaseItemHolder {
    /**
     * The observer and the listener are field initializers, so both exist before the constructor
     * body uses them; each keeps this holder and reads its three name views.
     */
    final SettingsLanguageObserver observer = new SettingsLanguageObserver(this);
    final NewsSettingsFragment$ItemTextView englishItem;
    final NewsSettingsFragment$ItemTextView hindiItem;
    final NewsSettingsFragment$ItemTextView tamilItem;
    private final LanguageOptionClickListener clickListener = new LanguageOptionClickListener(this);

    public LanguageOptionsHolder(View itemView) {
        super(itemView);
        View englishItemView = itemView.findViewById(R.id.fe_lang_option_english);
        View tamilItemView = itemView.findViewById(R.id.fe_lang_option_tamil);
        View hindiItemView = itemView.findViewById(R.id.fe_lang_option_hindi);
        // Clears only the left padding of the English option and keeps the top, right and bottom
        // padding as inflated.
        englishItemView.setPadding(0, englishItemView.getPaddingTop(), englishItemView.getPaddingRight(), englishItemView.getPaddingBottom());
        englishItemView.setOnClickListener(clickListener);
        tamilItemView.setOnClickListener(clickListener);
        hindiItemView.setOnClickListener(clickListener);
        itemView.findViewById(R.id.fe_lang_option_do_nothing).setOnClickListener(clickListener);
        // Each clickable option contains its own item_name_id view, and the name text is set
        // there.
        this.englishItem = (NewsSettingsFragment$ItemTextView) englishItemView.findViewById(R.id.item_name_id);
        this.tamilItem = (NewsSettingsFragment$ItemTextView) tamilItemView.findViewById(R.id.item_name_id);
        this.hindiItem = (NewsSettingsFragment$ItemTextView) hindiItemView.findViewById(R.id.item_name_id);
        bindItem(this.englishItem, LanguageNames.getName("en"));
        bindItem(this.tamilItem, LanguageNames.getName("ta"));
        bindItem(this.hindiItem, LanguageNames.getName("hi"));
        // Registered last, after the three name views are assigned, because the observer's
        // callback sets their selected state.
        AppContext.getLanguageManager().register(this.observer);
    }

    private static void bindItem(NewsSettingsFragment$ItemTextView view, String languageName) {
        view.setText(languageName);
        view.setEnabled(true);
        view.setAllCaps(true);
        view.highlighted = true;
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        // Clearing the item makes clicks on a recycled view do nothing until the next bind.
        clickListener.card = null;
    }

    @Override
    protected final void bind(AdapterItem item) {
        super.bind(item);
        clickListener.card = (NewsLanguageItem) item;
    }
}

/*
 * Controls the news settings suggestion card, which appears as two entries of one shared item in
 * the filtered adapter. Its pacing uses the general preferences: a visit counter, a shown flag set
 * once the card is fully seen, and a clicked flag that stops it for good. Showing the page, or
 * resuming while not paused, checks whether a card is due. Reset hides both entries once the card
 * has been seen.
 */
package unnamed;

import android.content.SharedPreferences;

public final class SuggestionCardController implements CardController {

    private final FilteredAdapter adapter;
    final TaskPoster taskPoster;

    private final SuggestionCardItem item = new SuggestionCardItem();
    private final CardVisitListener visitListener = new CardVisitListener(this);

    private int firstCardId;
    private int secondCardId;
    private boolean paused;

    public SuggestionCardController(FilteredAdapter adapter, TaskPoster taskPoster) {
        this.adapter = adapter;

        this.taskPoster = taskPoster;

        // The same item is added twice, each call returning its own id; the first entry is used on
        // visit 1, the second on visits 3 and 5.
        firstCardId = this.adapter.addEntry(item, 4);
        secondCardId = this.adapter.addEntry(item, 2);

        item.listener = new CardActionListener(this);
        item.events.observePercent(visitListener);
    }

    public static boolean wasCardClicked() {
        return AppContext.getPrefs(PrefName.GENERAL).getBoolean("news_settings_suggestion_card_clicked", false);
    }

    static void markCardClicked() {
        AppContext.getPrefs(PrefName.GENERAL).edit().putBoolean("news_settings_suggestion_card_clicked", true).apply();
    }

    private void showCardIfDue() {
        SharedPreferences preferences = AppContext.getPrefs(PrefName.GENERAL);
        // With nothing stored the count starts at 1, which is a due visit.
        int visits = preferences.getInt("news_settings_suggestion_card_sp_visits", 1);
        // Visits are only counted once the card has been shown.
        if (isCardShown()) {
            preferences.edit().putInt("news_settings_suggestion_card_sp_visits", ++visits).apply();
        }

        // With nothing stored, visits is 1 and the first entry shows. Once it is fully seen, each
        // later check adds one: 2 shows nothing, and 3 clears the flag and shows the second entry.
        // Until that entry is fully seen the count stays 3 and it keeps showing. Visit 5 repeats
        // this, and later counts show nothing.
        if (visits == 1 || visits == 3 || visits == 5) {
            if (wasCardClicked()) return;

            // Clearing the flag, in memory and stored, lets CardVisitListener set it again when
            // this entry is fully seen.
            setCardShown(false);

            int cardId = visits == 1 ? firstCardId : secondCardId;
            adapter.setVisible(cardId, true);
        }
    }

    /**
     * In-memory copy of the shown flag, read by CardVisitListener so it sets the flag only once
     * per showing.
     */
    boolean cardShown;
    private static boolean isCardShown() {
        return AppContext.getPrefs(PrefName.GENERAL).getBoolean("news_settings_suggestion_card_shown", false);
    }

    @Override
    public void onReset() {
        if (isCardShown()) {
            hideCards();
        }
    }

    @Override
    public void onDetach() {
        // Cuts the item's link to this controller, so taps on a still-bound view are dropped.
        item.listener = null;
        item.events.removePercentObserver(visitListener);
    }

    @Override
    public void onShow() {
        showCardIfDue();
    }

    @Override
    public void onHide() {}

    @Override
    public void onPause() {
        paused = true;
    }

    /**
     * onPause sets paused to true; resuming checks for a due card only while it is false.
     */
    @Override
    public void onResume() {
        if (!paused) showCardIfDue();
    }

    final void hideCards() {
        adapter.setVisible(firstCardId, false);
        adapter.setVisible(secondCardId, false);
    }

    final void setCardShown(boolean shown) {
        cardShown = shown;
        AppContext.getPrefs(PrefName.GENERAL).edit().putBoolean("news_settings_suggestion_card_shown", shown).apply();
    }
}

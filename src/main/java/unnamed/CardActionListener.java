/*
 * Handles a suggestion card's engage and dismiss actions for its SuggestionCardController. Both
 * store the clicked flag first. They then either hand the real work to the controller's TaskPoster
 * or run it at once when no poster was given. Engaging opens the news settings screen and hides
 * the cards; dismissing only hides them.
 */
package unnamed;

import com.opera.android.settings.NewsSettingsFragment;

final class CardActionListener implements CardActionCallback {
    final SuggestionCardController owner;

    CardActionListener(SuggestionCardController owner) {
        this.owner = owner;
    }

    @Override
    public final void onEngage() {
        // The flag is written before anything else, so it is recorded even when the rest of the
        // work is deferred.
        SuggestionCardController.markCardClicked();
        if (owner.taskPoster != null) {
            owner.taskPoster.post(new OpenSettingsRunnable(this));
            return;
        }
        this.openSettings();
    }

    @Override
    public final void onDismiss() {
        SuggestionCardController.markCardClicked();
        if (owner.taskPoster != null) {
            owner.taskPoster.post(new HideCardRunnable(this));
            return;
        }
        owner.hideCards();
    }

    final void openSettings() {
        EventBus.post(FragmentTransition.forFragment(new NewsSettingsFragment()).build());
        owner.hideCards();
    }
}

package unnamed;

import com.opera.android.custom_views.ObservableEditText;

/**
 * Receives omnibar events: focus changes, text edits, submissions, and suggestion or candidate
 * picks.
 */
public interface OmniCallback {
    void onBack();

    boolean onCandidateLongPressed(ProgressReporter candidate, Tab openedInTab);

    boolean onCandidateSelected(ProgressListener4 candidate, Tab openedInTab);

    void onClear();

    void onDismiss();

    void onEditTextChanged(ObservableEditText view, CharSequence text);

    void onEditTextFocused(ObservableEditText view);

    void onFocusChanged(boolean hasFocus);

    void onSearchSubmitted();

    void onStop();

    void onSuggestionSelected(CharSequence text, OpenSource openedInBackgroundTab);

    void onUrlSubmitted(String query);
}

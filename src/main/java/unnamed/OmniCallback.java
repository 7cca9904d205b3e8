package unnamed;

import com.opera.android.custom_views.ObservableEditText;

/**
 * Receives omnibar events: focus changes, text edits, submissions, and suggestion or candidate
 * picks.
 */
public interface OmniCallback {
    void onBack();

    /** Offers to switch the tab to reader mode; the reporter hears the answer. Whether it was shown. */
    boolean showSwitchToReaderModeSnackbar(ProgressReporter reporter, Tab tab);

    /** Offers to turn reader mode on for good; the listener hears the answer. Whether it was shown. */
    boolean showReaderModeSnackbar(ReaderModePromptListener listener, Tab tab);

    void onClear();

    void onDismiss();

    void onTextChanged(ObservableEditText view, CharSequence text);

    /** The input in the field is in (pasted text cleaned up). */
    void onInputFinished(ObservableEditText view);

    void onFocusChanged(boolean hasFocus);

    void onSearchSubmitted();

    void onStop();

    /** Opens the text typed in the omnibar as a url. */
    void onOpenUrl(String text, OpenSource source);

    /** Searches for the text typed in the omnibar. */
    void onSearch(String query);

    /** The text of the url field was edited. */
    void onTextEdit();

    /** Focus moved from one field of the omnibar to the other. */
    void onRefocus();

    void openQrReader();

    void reload();
}

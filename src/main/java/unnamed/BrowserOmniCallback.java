package unnamed;

import java.util.concurrent.TimeUnit;

import com.opera.android.custom_views.ObservableEditText;

/**
 * The browser's side of the omnibar: the typed text opens as a URL or searches, the suggestions
 * follow the typing, stop and reload act on the active tab, the code reader opens the camera, and
 * the reader mode offers show as snackbars.
 */
public final class BrowserOmniCallback implements OmniCallback {
    private static final int SNACKBAR_DURATION_MS = (int) TimeUnit.SECONDS.toMillis(10);

    private final BrowserActivity activity;

    public BrowserOmniCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    /** Back while editing leaves the editing: the suggestions go and the field gives up the focus. */
    @Override
    public final void onBack() {
        activity.closePanels();
        activity.restoreFocus();
    }

    /** Offers to show the page in reader mode; the reporter hears the choice (SwitchReaderModeOption). */
    @Override
    public final boolean showSwitchToReaderModeSnackbar(final ProgressReporter reporter, Tab tab) {
        activity.snackbars.show(activity.getString(R.string.switch_to_reader_mode_snackbar_text),
                R.string.switch_to_reader_mode_snackbar_action, SNACKBAR_DURATION_MS, SnackbarStyle.DEFAULT,
                new SnackbarCallback() {
                    @Override
                    public void onAction() {
                        reporter.onUpdate(SwitchReaderModeOption.SWITCH_ONCE);
                    }

                    @Override
                    public void onDismissed(int dismissMode) {
                        if (dismissMode != SnackbarDismissReason.ACTION_CLICKED) {
                            reporter.onUpdate(SwitchReaderModeOption.NONE);
                        }
                    }
                });
        reporter.onFinished();
        return true;
    }

    /** Offers to turn reader mode on for good; the listener hears the choice (DialogChoice). */
    @Override
    public final boolean showReaderModeSnackbar(final ReaderModePromptListener listener, Tab tab) {
        activity.snackbars.show(activity.getString(R.string.reader_mode_snackbar_text),
                R.string.reader_mode_snackbar_action, SNACKBAR_DURATION_MS, SnackbarStyle.DEFAULT,
                new SnackbarCallback() {
                    @Override
                    public void onAction() {
                        listener.onProgress(DialogChoice.POSITIVE);
                    }

                    @Override
                    public void onDismissed(int dismissMode) {
                        if (dismissMode != SnackbarDismissReason.ACTION_CLICKED) {
                            listener.onProgress(DialogChoice.NEGATIVE);
                        }
                    }
                });
        listener.onComplete();
        return true;
    }

    @Override
    public final void onClear() {
        activity.suggestions.clear();
    }

    @Override
    public final void onDismiss() {
        activity.suggestionPopupController.dismiss();
    }

    @Override
    public final void onTextChanged(ObservableEditText view, CharSequence text) {
        activity.suggestionPopupController.showSuggestions(text.toString());
    }

    @Override
    public final void onInputFinished(ObservableEditText view) {
        activity.suggestionPopupController.showSuggestions(view.getText().toString());
    }

    @Override
    public final void onFocusChanged(boolean hasFocus) {
        activity.isEditingSearch = hasFocus;
        if (!hasFocus) {
            activity.suggestionPopupController.dismiss();
        }
    }

    @Override
    public final void onSearchSubmitted() {
        activity.suggestionPopupController.dismiss();
    }

    @Override
    public final void onStop() {
        activity.stopLoading();
    }

    @Override
    public final void onOpenUrl(String text, OpenSource source) {
        activity.closePanels();
        String url = UrlUtils.startsWithScheme(text) ? text : UrlUtils.withHttpPrefix(text);
        BrowserActivity.loadUrl(activity, url, source);
        activity.restoreFocus();
    }

    @Override
    public final void onSearch(String query) {
        activity.closePanels();
        BrowserActivity.performSearch(activity, query);
        activity.restoreFocus();
    }

    @Override
    public final void onTextEdit() {
        activity.isEditingSearch = true;
    }

    @Override
    public final void onRefocus() {
        activity.suggestionPopupController.dismiss();
    }

    /** The camera looks for a code; its text opens as a URL, or is searched for when it is none. */
    @Override
    public final void openQrReader() {
        EventBus.post(new CallbackHolder(new StringCallback() {
            @Override
            public void accept(String value) {
                if (UrlUtils.looksLikeUrl(value)) {
                    onOpenUrl(value, OpenSource.Typed);
                } else {
                    onSearch(value);
                }
            }
        }));
    }

    @Override
    public final void reload() {
        Tab tab = activity.tabManager.getActiveTab();
        if (tab != null) {
            tab.reload();
        }
    }
}

/*
 * A find-in-page bar. Typing posts a SEARCH command on the event bus, the buttons and editor
 * actions post other commands, and close posts CLOSE. A single NavigationCommand, findState, is
 * changed and reposted for every request. Its command also gates behaviour: once it is CLOSE, text
 * changes stop searching and close returns early. The static helpers take the bar as an argument
 * so outside code can set currentMatch and matchCount and refresh the buttons. onFinishInflate
 * must run before the other methods, since it finds the child views and creates findState.
 */
package com.opera.android;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.opera.android.bar.ActionBar;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;
import com.opera.android.custom_views.StylingImageButton;

import unnamed.BusChannel;
import unnamed.ColorCompat;
import unnamed.EnterKeys;
import unnamed.EventBus;
import unnamed.FindCommand;
import unnamed.FindInPageEventHandler;
import unnamed.KeyboardUtils;
import unnamed.NavigationCommand;
import unnamed.ViewDirectionUtils;

/**
 * The view that allows the user to search contents of a web page.
 */

public class FindInPage extends LayoutDirectionLinearLayout
        implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, TextView.OnEditorActionListener {

    public EditText searchInput;

    public StylingImageButton closeButton;
    public StylingImageButton previousButton;
    public StylingImageButton nextButton;

    /**
     * Whether a search was run after typing.
     */
    public boolean searchRequested = false;

    /**
     * The query saved by close, unless restoring was set at that time.
     */
    public String lastQuery = "";

    /**
     * Drives both the enabling of the buttons and the counter color, and is shown in the counter
     * text.
     */
    public int currentMatch;
    public int matchCount;

    public NavigationCommand findState;

    /**
     * While true, close leaves lastQuery unchanged.
     */
    public boolean restoring;

    public ActionBar actionBar;

    public FindInPage(Context context) {
        super(context);
    }

    public FindInPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FindInPage(Context context, AttributeSet attrs, int defStyle) {
        // Ignores defStyle and delegates to the two-argument constructor.
        this(context, attrs);
    }

    /**
     * Returns the value it set, so a caller can assign it and use it in one expression.
     */
    public static int setCurrentMatch(FindInPage page, int currentMatch) {
        page.currentMatch = currentMatch;
        return currentMatch;
    }

    public static void refreshButtons(FindInPage page) {
        page.updateButtons();
    }

    public static int setMatchCount(FindInPage page, int matchCount) {
        page.matchCount = matchCount;
        return matchCount;
    }

    public static boolean isSearchRequested(FindInPage page) {
        return page.searchRequested;
    }

    public static int getCurrentMatch(FindInPage page) {
        return page.currentMatch;
    }

    public static void hideKeyboard(FindInPage page) {
        KeyboardUtils.hideKeyboard(page.searchInput);
    }

    public static EditText getSearchInput(FindInPage page) {
        return page.searchInput;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        searchInput = (EditText) findViewById(R.id.find_in_page_text);
        closeButton = (StylingImageButton) findViewById(R.id.find_close);
        previousButton = (StylingImageButton) findViewById(R.id.find_previous);
        nextButton = (StylingImageButton) findViewById(R.id.find_next);
        closeButton.setOnClickListener(this);
        previousButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        searchInput.setOnFocusChangeListener(this);
        // Starts as SEARCH with an empty argument, so text changes search until close switches it
        // to CLOSE.
        findState = new NavigationCommand(FindCommand.SEARCH, "");
        EventBus.registerSticky(new FindInPageEventHandler(this), BusChannel.Main);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            KeyboardUtils.hideKeyboard(searchInput);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Once closed, edits to the text no longer post searches until some other code changes the
        // command.
        if (findState.command != FindCommand.CLOSE) {
            search(s.toString(), true);
        }
    }

    /**
     * Posts a search for the given text.
     * @param text Text to search for.
     * @param layoutHasChanged Stored as {@link #searchRequested}.
     */
    private void search(String text, boolean layoutHasChanged) {
        // Overwrites the shared findState, so the previous command and argument are lost when this
        // one is posted.
        findState.argument = text;
        findState.command = FindCommand.SEARCH;
        searchRequested = layoutHasChanged;
        EventBus.post(findState);
    }

    public final void updateButtons() {
        View previousView = findViewById(R.id.find_previous);
        View nextView = findViewById(R.id.find_next);

        // Both navigation buttons change together and are enabled only when currentMatch is above
        // 1. For example, 0 or 1 disables both.
        if (currentMatch > 1) {
            previousView.setEnabled(true);
            nextView.setEnabled(true);
        } else {
            previousView.setEnabled(false);
            nextView.setEnabled(false);
        }

        // black64 when currentMatch is above 0, otherwise black88.
        int textColor = currentMatch > 0 ? ColorCompat.getColor(getContext(), R.color.black64)
                : ColorCompat.getColor(getContext(), R.color.black88);

        TextView matches =
                (TextView) findViewById(R.id.find_in_page_matches);

        // The counter shows only while the input holds text, formatted with matchCount first and
        // currentMatch second.
        if (searchInput.getText().length() > 0) {
            matches.setVisibility(View.VISIBLE);
            matches.setText(getResources().getString(R.string.search_status, matchCount, currentMatch));

            matches.setTextColor(textColor);
        } else {
            matches.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Previous reposts with command PREVIOUS and the last argument. Next goes through
        // cancelSearch and posts CANCEL. Both clear searchRequested.
        if (id == R.id.find_close) {
            close();
        } else if (id == R.id.find_previous) {
            findState.command = FindCommand.PREVIOUS;
            searchRequested = false;
            EventBus.post(findState);
        } else if (id == R.id.find_next) {
            cancelSearch();
        }
    }

    private void cancelSearch() {
        findState.command = FindCommand.CANCEL;
        searchRequested = false;
        EventBus.post(findState);
    }

    public final void close() {
        // A second close posts nothing and keeps the lastQuery saved by the first.
        if (findState.command == FindCommand.CLOSE) {
            return;
        }

        if (!restoring) {
            lastQuery = searchInput.getText().toString();
        }
        // CLOSE with an empty argument also blocks the text-change searches from this point on.
        findState.command = FindCommand.CLOSE;
        findState.argument = "";
        EventBus.post(findState);
        KeyboardUtils.hideKeyboard(searchInput);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // A search action, or the release of an Enter key, re-posts the stored argument with
        // searchRequested false, but only while currentMatch is at most 1. IME_ACTION_NEXT with
        // currentMatch above 1 posts CANCEL. Any other case only hides the keyboard. Returning
        // true consumes the action every time.
        boolean isEnterAction = actionId == EditorInfo.IME_ACTION_SEARCH
                || (EnterKeys.isEnterKey(event) && event.getAction() == KeyEvent.ACTION_UP);
        if (isEnterAction && currentMatch <= 1) {
            search(findState.argument, false);
        } else if (actionId == EditorInfo.IME_ACTION_NEXT && currentMatch > 1) {
            cancelSearch();
        } else {
            KeyboardUtils.hideKeyboard(searchInput);
        }

        return true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Sets the bar's direction from the typed text, then aligns the input right for
        // right-to-left text and left otherwise, centered vertically.
        LayoutDirectionLinearLayout layout = (LayoutDirectionLinearLayout) findViewById(R.id.find_bar);
        layout.getDirectionHelper().setMode(ViewDirectionUtils.detectTextDirection(s.toString()));

        boolean isRtl = ViewDirectionUtils.isRtlView(layout);
        searchInput.setGravity((isRtl ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
    }
}

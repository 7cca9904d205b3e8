package com.opera.android.autocomplete;

/** What happened to a suggestion: shown in the list, or picked by the user. */
public enum SuggestionState {
    SHOWN,
    PICKED
}

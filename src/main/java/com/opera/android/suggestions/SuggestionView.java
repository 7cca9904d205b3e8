package com.opera.android.suggestions;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.opera.android.autocomplete.Suggestion;

import java.util.Locale;

import unnamed.R;
import unnamed.SuggestionActionListener;

/**
 * One row of the suggestion list: the suggestion's title over its text (URL or search). A click
 * opens it, a long click removes it. The selected search row names the search engine under its
 * title, and the typed query is shown bold where it occurs in the title.
 */
public class SuggestionView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private Suggestion suggestion;
    private SuggestionActionListener listener;
    private TextView titleView;
    private TextView textView;

    public SuggestionView(Context context) {
        super(context);
    }

    public SuggestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = (TextView) findViewById(R.id.suggestion_title);
        textView = (TextView) findViewById(R.id.suggestion_text);
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    public final void bind(Suggestion suggestion, SuggestionActionListener listener) {
        this.suggestion = suggestion;
        this.listener = listener;
        String title = suggestion.getTitle();
        titleView.setText(TextUtils.isEmpty(title) ? suggestion.getString() : title);
        textView.setText(suggestion.getString());
        textView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    /** The name of the search engine for the selected search row, or null for the others. */
    public final void setQuery(CharSequence engineName) {
        if (engineName != null) {
            textView.setText(engineName);
            textView.setVisibility(VISIBLE);
        }
    }

    /** Shows the first occurrence of text in the title in bold. */
    public final void decorateText(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        CharSequence title = titleView.getText();
        int start = title.toString().toLowerCase(Locale.getDefault()).indexOf(text.toLowerCase(Locale.getDefault()));
        if (start >= 0) {
            SpannableString styled = new SpannableString(title);
            styled.setSpan(new StyleSpan(Typeface.BOLD), start, start + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            titleView.setText(styled);
        }
    }

    public final Suggestion getSuggestion() {
        return suggestion;
    }

    @Override
    public void onClick(View v) {
        if (suggestion != null && listener != null) {
            listener.onOpen(suggestion);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (suggestion != null && listener != null) {
            listener.onRemove(suggestion);
            return true;
        }
        return false;
    }
}

/*
 * Offers a horizontal list of language options plus an action for the automatic option, and
 * reports the pick or a cancel to a LanguagePickerListener. onCreate registers the dialog as an
 * observer of app values, and each non-null Suggestions update records its locale. onCreateView
 * uses that locale to choose between the localized and default language lists. A list click and
 * the action text both go through notifySelected, which dismisses before notifying.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.StylingTextView;

import java.util.Arrays;
import java.util.List;

public final class LanguagePickerDialog extends ListenableDialogFragment implements ValueObserver, SuggestionClickListener {

    /**
     * Locale pairs for which the localized list is shown; contains matches them through
     * Language.equals.
     */
    private static final List<Language> localeVariants = Arrays.asList(
            new Language("ru", "ru"),
            new Language("ua", "ru"),
            new Language("ua", "uk")
    );

    /**
     * May be null; a pick then only closes the dialog.
     */
    LanguagePickerListener listener;

    private RecyclerView recyclerView;
    private IconSuggestionAdapter adapter;
    private View rootView;
    private StylingTextView actionView;

    /**
     * Stays null until a non-null Suggestions value arrives. It is read only when the view is
     * built, so a later change does not rebuild the list.
     */
    private Language selectedLocale;

    /**
     * Supplies the automatic option for the action text; the list contents come from its static
     * methods.
     */
    final OptionProvider provider = new OptionProvider();

    public static LanguagePickerDialog newInstance() {
        return new LanguagePickerDialog();
    }

    /**
     * Dismisses first, so the dialog is closing before the listener runs.
     */
    void notifySelected(LanguageOption option) {
        dismiss();
        if (listener != null) {
            listener.onSelected(option);
        }
    }

    @Override
    public final void onReset() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Tapping outside cancels, which runs onCancel and tells the listener onCancelled.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public final void onValueChanged(Object result) {
        // A null value is ignored and the last locale is kept.
        Suggestions suggestions = (Suggestions) result;
        if (suggestions != null) {
            this.selectedLocale = suggestions.locale;
        }
    }

    @Override
    public final void onSuggestionClick(LanguageOption option) {
        notifySelected(option);
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onCancelled();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDialogTheme(R.style.OperaDialogFragment);
        AppContext.getAppHolder().addObserver(this);
    }

    @Override
    public final void onDestroy() {
        AppContext.getAppHolder().getSuggestions().removeListener(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_smart_feed_base_dialog, container, false);
        inflater.inflate(R.layout.layout_smart_feed_language_dialog, (ViewGroup) this.rootView.findViewById(R.id.content_layout));
        // The shared base layout's subtitle is hidden for this dialog.
        this.rootView.findViewById(R.id.subtitle_text_view).setVisibility(View.GONE);
        this.actionView = (StylingTextView) this.rootView.findViewById(R.id.language_dialog_action_text_view);
        this.actionView.setOnClickListener(new ButtonClickListener(this));
        this.adapter = new IconSuggestionAdapter(getContext(), this);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.language_dialog_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.HORIZONTAL, false));
        this.recyclerView.addItemDecoration(new HorizontalSpacingDecoration());
        this.recyclerView.setAdapter(this.adapter);

        // A null locale, or one not in localeVariants, falls back to the default languages.
        boolean hasVariants = this.selectedLocale != null && localeVariants.contains(this.selectedLocale);
        if (hasVariants) {
            this.adapter.setItems(OptionProvider.getLocalizedLanguages());
        } else {
            this.adapter.setItems(OptionProvider.getDefaultLanguages());
        }
        return this.rootView;
    }
}

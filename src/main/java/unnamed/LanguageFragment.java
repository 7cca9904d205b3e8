/*
 * Language selection page. The adapter holds the chosen row, and a spinner tap applies that
 * language (or re-runs initialisation after a failure), then tries to commit. A commit is held
 * back while waitingForLangReady is set; LanguageEventListener sets it when setup starts and
 * clears it on readiness before committing again. A commit posts a LanguageSelection and tells the
 * activity, once per instance.
 */
package unnamed;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.SpinnerContainer;
import com.opera.android.startup.view.LanguageListView;

public final class LanguageFragment extends PageFragment implements
        View.OnClickListener {

    private LanguageAdapter adapter;
    LanguageListView languageList;
    private SpinnerContainer spinner;
    private View rootView;
    /**
     * Saved across recreation; a restored true shows the loading state again in onCreateView.
     */
    boolean waitingForLangReady;
    /**
     * Set after a language failure, so the next spinner tap calls initLanguage instead of setting
     * the selected code.
     */
    boolean useDefaultLanguage;
    /**
     * Limits commitLanguage to one post per instance; it is not saved in the instance state.
     */
    private boolean selectionSent;
    private final LanguageEventListener eventListener = new LanguageEventListener(
            this);

    public LanguageFragment() {
        super(PageType.LANG);
    }

    final void initLanguage() {
        EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "Lang init"));
        LocaleManager.applyLocale(getResources());
        LocaleManager.init(getActivity());
    }

    /**
     * While loading, the list is disabled and highlights the selected row. Its fade restarts now,
     * or 350 ms in the past without crossfade.
     */
    final void setLoading(boolean loading, boolean crossfade) {
        spinner.setActive(loading);
        languageList.setEnabled(!loading);
        if (loading) {
            languageList.highlightedPosition = adapter.selectedPosition;
            languageList.isFadingIn = true;
            // Without crossfade the animation start is moved 350 ms back
            languageList.animationStartTime = SystemClock.uptimeMillis()
                    - (crossfade ? 0 : 350);
            languageList.invalidate();
        } else {
            languageList.isFadingIn = false;
            languageList.animationStartTime = SystemClock.uptimeMillis();
            languageList.invalidate();
        }
    }

    /**
     * Maps the selection: index 0 gives FIRST_SUGGESTED, other indices below suggestedCount give
     * SUGGESTED, and the rest give OTHER. With suggestedCount 3, index 2 is SUGGESTED and 3 is
     * OTHER; with suggestedCount 0, even index 0 is OTHER. The activity must implement
     * LanguageSelectionListener.
     */
    final void commitLanguage() {
        if (!waitingForLangReady && !selectionSent) {
            LanguageChoice lang = adapter.selectedPosition
                    < adapter.suggestedCount
                            ? adapter.selectedPosition == 0 ? LanguageChoice.FIRST_SUGGESTED
                                    : LanguageChoice.SUGGESTED
                            : LanguageChoice.OTHER;
            EventBus.post(new LanguageSelection(this, lang));
            selectionSent = true;
            ((LanguageSelectionListener) getActivity()).onLanguageCommitted();
        }
    }

    @Override
    public final void onClick(View v) {
        if (v == spinner) {
            EventBus.post(new TabInfo(TabInfoSource.DEFAULT, "Lang click"));
            if (useDefaultLanguage) {
                initLanguage();
            } else {
                LocaleManager
                        .setLanguage(adapter.getLanguageItem(adapter.selectedPosition)
                                .code);
            }
            if (waitingForLangReady) {
                setLoading(true, true);
            }
            commitLanguage();
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent,
            Bundle inState) {
        rootView = inflater.inflate(R.layout.fragment_language, parent, false);
        final int starting_page_spinner_container = R.id.starting_page_spinner_container;
        spinner = (SpinnerContainer) rootView
                .findViewById(starting_page_spinner_container);
        ThemeColors.tintView(spinner);
        spinner.setOnClickListener(ThrottledClickListener.wrap(this));

        adapter = new LanguageAdapter(this, getContext());
        languageList = (LanguageListView) rootView
                .findViewById(R.id.language_list);
        languageList.setAdapter(adapter);
        languageList.setFadingEdgeLength(getResources().getDimensionPixelSize(
                R.dimen.language_list_fading_edge_length));
        languageList.maxWidth = adapter.measureMaxWidth(languageList);
        // A missing index key keeps the adapter's own default selection.
        if (inState != null) {
            waitingForLangReady = inState.getBoolean("waiting_for_lang_ready", false);
            adapter.selectedPosition = inState.getInt("selected_language_index",
                    adapter.selectedPosition);
        }
        // The first row is offset from the top by language_selected_padding; any other selection
        // sits at the top edge.
        languageList.setSelectionFromTop(adapter.selectedPosition,
                adapter.selectedPosition == 0
                        ? getResources().getDimensionPixelSize(
                                R.dimen.language_selected_padding) : 0);

        if (waitingForLangReady) {
            setLoading(true, false);
        }
        // Registered after the views exist, because the handlers reach spinner and languageList
        // through setLoading.
        EventBus.register(eventListener);

        return rootView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Nulling languageList makes LanguageAdapter.onCheckBox ignore late taps.
        rootView = null;
        languageList = null;
        spinner = null;
        EventBus.unregister(eventListener);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean("waiting_for_lang_ready", waitingForLangReady);
        outState.putInt("selected_language_index", adapter.selectedPosition);
    }
}

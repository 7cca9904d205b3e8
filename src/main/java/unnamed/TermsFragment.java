/*
 * Terms page with an accept button that TermsClickListener routes to the activity; an argument
 * decides whether the pins view is shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class TermsFragment extends PageFragment {

    public TermsFragment() {
        super(PageType.TERMS);
    }

    /**
     * This factory puts the flag into the arguments, which survive recreation; the plain
     * constructor leaves pins hidden.
     */
    public static TermsFragment newInstance(boolean showProgress) {
        TermsFragment fragment = new TermsFragment();
        Bundle args = new Bundle();
        args.putBoolean("show_onboarding_progress", showProgress);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_terms, parent, false);
        View accept = rootView.findViewById(R.id.terms_accept);
        ThemeColors.tintView(accept);
        accept.setOnClickListener(new TermsClickListener(this));

        Bundle args = getArguments();
        // Missing arguments or a missing key count as false, hiding pins.
        boolean progressShown = args != null
                && args.getBoolean("show_onboarding_progress", false);
        rootView.findViewById(R.id.pins)
                .setVisibility(progressShown ? View.VISIBLE : View.GONE);

        return rootView;
    }

}

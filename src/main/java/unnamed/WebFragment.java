/*
 * Hosts a LegalDocumentFragment child built from its own arguments and passes back presses to it
 * until the child calls onBackRequested. After that, onWebClosed on the activity takes over.
 * pageType is set from the url for the two known documents, so PageFragment's onStart posts the
 * matching tags.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class WebFragment extends PageFragment implements BackHandler, ParentBackListener {
    private boolean closed;
    private LegalDocumentFragment webContent;

    public static WebFragment newInstance(Bundle args) {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * After this, handleBackPress returns false so the back press is not handled again.
     */
    @Override
    public void onBackRequested() {
        closed = true;
        ((WebHost) getActivity()).onWebClosed();
    }

    @Override
    public boolean handleBackPress() {
        // Declining when detached, not added, being removed or closed leaves the back press to the
        // caller.
        if (isDetached() || !isAdded() || isRemoving() || closed) {
            return false;
        }
        webContent.onBackPressed();
        return true;
    }

    @Override
    public boolean canDismiss() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_web, parent, false);

        Bundle bundle = getArguments();
        // Without arguments the error is reported and no view or child is created.
        if (bundle == null) {
            CrashReporter.report(new ReportException("Bundle shouldn't be null!"));
            return null;
        }

        String url = bundle.getString("url");
        // Any other url leaves pageType unchanged, so no FG/BG tags are posted for it.
        switch (url) {
            case "https://www.browser.example/eula/mobile":
                pageType = PageType.EULA;
                break;
            case "https://www.browser.example/privacy":
                pageType = PageType.PRIVACY;
                break;
        }

        webContent = LegalDocumentFragment.newInstance(bundle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.web_container, webContent)
                .commit();

        return rootView;
    }
}

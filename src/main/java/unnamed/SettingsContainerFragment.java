/*
 * Hosts one LegalDocumentFragment, created from this fragment's arguments, inside the
 * settings_content slot of a container layout. Visibility changes are passed on to the hosted
 * fragment as onBackPressed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public final class SettingsContainerFragment extends OperaFragment implements ParentBackListener {
    private LegalDocumentFragment contentFragment;

    public static SettingsContainerFragment newInstance(Bundle bundle) {
        SettingsContainerFragment settingsContainerFragment = new SettingsContainerFragment();
        settingsContainerFragment.setArguments(bundle);
        return settingsContainerFragment;
    }

    @Override
    public final void onBackRequested() {
        super.onVisibilityChanged(false);
    }

    @Override
    protected final void onVisibilityChanged(boolean visible) {
        this.contentFragment.onBackPressed();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.settings_content_container, viewGroup, false);
        Bundle arguments = getArguments();
        // Without arguments, a report goes to the crash reporter and no view is returned, so no
        // document fragment is created.
        if (arguments == null) {
            CrashReporter.report(new ReportException("Bundle shouldn't be null!"));
            inflate = null;
        } else {
            this.contentFragment = LegalDocumentFragment.newInstance(arguments);
            // replace removes any fragment already in the slot before adding the new one.
            getChildFragmentManager().beginTransaction().replace(R.id.settings_content, this.contentFragment).commit();
        }
        return inflate;
    }
}

/*
 * Sync settings screen that shows the sync status text and offers one menu item opening the logout
 * confirmation. The back-stack name to return to comes in through the arguments, is kept across
 * recreation through the saved state, and decides how far dismissOnce pops.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class SyncFragment extends BaseFragment {
    /**
     * Back-stack entry name to pop back to; "pop_all" clears the whole stack instead. Also handed
     * to SyncLogoutDialog.
     */
    String fragmentName;

    public static SyncFragment newInstance(String fragmentName) {
        SyncFragment fragment = new SyncFragment();

        Bundle args = new Bundle();
        args.putString("fragment_name", fragmentName);
        fragment.setArguments(args);

        return fragment;
    }

    public SyncFragment() {
        super(R.string.sync_title);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The menu's only item opens the logout dialog; SyncFragmentCallback ignores which item id
        // was clicked.
        controller.attachAction(getContext(), new SyncFragmentCallback(this, (byte) 0)).addTextItem(R.string.sync_settings_title);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        inflater.inflate(R.layout.empty_view, this.container);
        TextView text = (TextView) v.findViewById(R.id.empty_view_text);
        AppContext.getFeatureDetector();
        text.setText(AccountState.getStatusText());
        rootView.findViewById(R.id.bookmarks);
        // Saved state wins over the arguments, so a recreated fragment uses the name
        // onSaveInstanceState stored.
        Bundle args = savedInstanceState == null ? getArguments() : savedInstanceState;
        this.fragmentName = args.getString("fragment_name");
        return v;
    }

    @Override
    public final void dismissOnce() {
        // With "pop_all" every entry is popped (null name plus the inclusive flag); otherwise
        // entries above the named one are popped and that entry stays, because the flag is 0.
        if ("pop_all".equals(this.fragmentName)) {
            getFragmentManager().popBackStack(null, android.support.v4.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else {
            getFragmentManager().popBackStack(this.fragmentName, 0);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle out) {
        super.onSaveInstanceState(out);
        out.putString("fragment_name", this.fragmentName);
    }
}

/*
 * Shows a dialog listing sync providers and reports the user's choice or cancellation to a
 * listener. newInstance stores the create-account flag in the arguments, and onCreate reads it
 * back. onCreateView builds the list from a new SyncProviders object and registers the fragment
 * with it, so later provider changes refresh the list; onDestroyView unregisters it. A click
 * dismisses the dialog first and then notifies the listener, and an AccountDialogListener also
 * receives the flag.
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
import android.widget.TextView;

import java.util.Collections;

public final class AccountDialogFragment extends ListenableDialogFragment implements ProviderChangeListener {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ARG_CREATE_NEW_ACCOUNT = "create-account";

    /** Gets the pick; an AccountDialogListener also gets the create-account flag. */
    ProviderPickListener listener;

    private RecyclerView recyclerView;
    private ProviderAdapter adapter;
    private View rootView;
    private SyncProviders provider;

    private boolean createAccount;

    /**
     * The flag goes into the arguments Bundle and not a field, because arguments survive fragment
     * recreation while fields do not.
     */
    public static AccountDialogFragment newInstance(boolean createAccount) {
        AccountDialogFragment dialog = new AccountDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_CREATE_NEW_ACCOUNT, createAccount);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Hands the adapter a read-only view of the provider list. It needs the adapter and provider
     * made in onCreateView, so it only works after that method has run.
     */
    private void refreshList() {
        this.adapter.setItems(Collections.unmodifiableList(this.provider.providers));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Tapping outside the dialog cancels it, which runs onCancel and so tells the listener
        // onCancelled.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    /**
     * Updates the list when the server changes the supported providers.
     */
    @Override
    public final void onProvidersChanged() {
        refreshList();
    }

    /**
     * Dismisses before notifying. The AccountDialogListener check comes first, so such a listener
     * gets the two-argument call with the flag and never the one-argument one. With no listener,
     * the click only closes the dialog.
     */
    final void onProviderClick(SyncProvider provider) {
        dismiss();
        if (listener instanceof AccountDialogListener) {
            ((AccountDialogListener) listener).onSelected(provider, this.createAccount);
        } else if (listener != null) {
            listener.onSelected(provider);
        }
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
        setStyle(STYLE_NO_TITLE, R.style.OperaDialogFragment);
        Bundle bundle = getArguments();
        // Expects the arguments set by newInstance; a fragment built another way has none to read
        // here.
        this.createAccount = bundle.getBoolean(ARG_CREATE_NEW_ACCOUNT);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.layout_smart_feed_base_dialog, container, false);
        inflater.inflate(R.layout.layout_smart_feed_login_dialog, (ViewGroup) this.rootView.findViewById(R.id.content_layout));
        TextView textView = (TextView) this.rootView.findViewById(R.id.subtitle_text_view);
        textView.setText(getResources().getString(R.string.settings_connect_app_data));
        // Each view creation gets its own SyncProviders, whose providers list feeds refreshList.
        this.provider = new SyncProviders();
        this.adapter = new ProviderAdapter(this);
        this.recyclerView = (RecyclerView) this.rootView.findViewById(R.id.login_dialog_recycler_view);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.recyclerView.addItemDecoration(new VerticalSpacingDecoration());
        this.recyclerView.setAdapter(this.adapter);
        // Fills the list once before registering, so it shows current providers even if no change
        // event ever arrives.
        refreshList();
        this.provider.listeners.add(this);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Unregisters before the view goes away, so a later provider change does not call
        // refreshList on a destroyed view.
        this.provider.listeners.remove(this);
        super.onDestroyView();
    }
}

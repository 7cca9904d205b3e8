package unnamed;

/**
 * A provider pick that also says whether the user asked to create a new account.
 */
interface AccountDialogListener extends ProviderPickListener {
    void onSelected(SyncProvider provider, boolean createAccount);
}

/*
 * Immutable holder for a primary account and the list of linked accounts that come back in a login
 * response.
 */
package unnamed;

import java.util.List;

public final class AccountData {
	public final InfraAccount account;
	public final List<InfraAccount> accounts;

	public AccountData(InfraAccount account, List<InfraAccount> accounts) {
		this.account = account;
		this.accounts = accounts;
	}
}

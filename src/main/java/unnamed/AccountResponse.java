/*
 * Parsed reply from the account service: a numeric code, a message and optional account data.
 */
package unnamed;

public final class AccountResponse {
	public final int code;
	public final String message;
	public final AccountData data;

	public AccountResponse(int code, String message, AccountData data) {
		this.code = code;
		this.message = message;
		this.data = data;
	}
}

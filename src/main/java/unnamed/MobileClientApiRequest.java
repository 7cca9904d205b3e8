/*
 * JSON API request that adds an X-Mobile-Client header with value 3 after the parent's headers and
 * keeps a reference to its account client.
 */
package unnamed;

public final class MobileClientApiRequest extends JsonApiRequest {
  final AccountClient accountClient;

  public MobileClientApiRequest(AccountClient accountClient, String method,
      String infraAccount, String uri) {
    super(method, infraAccount, uri);
    this.accountClient = accountClient;
  }

  @Override public final void applyHeaders(HeaderEditor editor) {
    super.applyHeaders(editor);

    editor.setHeader("X-Mobile-Client", "3");
  }
}

/*
 * Pairs a token with an error, and ofError builds a result with no token.
 */
package unnamed;

final class TokenResult {
  public final String token;
  public final Exception error;

  TokenResult(String token, Exception error) {
    this.token = token;
    this.error = error;
  }

  static TokenResult ofError(Exception error) {
    return new TokenResult(null, error);
  }
}

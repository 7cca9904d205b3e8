package unnamed;

/**
 * Result of a push (un)registration request: on success it hands over the token that a signed
 * follow-up request must carry (empty when no follow-up is needed), on failure the error text.
 */
interface SignatureCallback {
    void onSuccess(String token);

    void onFailure(String error);
}

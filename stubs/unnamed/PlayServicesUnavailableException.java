package unnamed;

/**
 * Stand-in for Google Play services' "services not available" sign-in error (Play services can't
 * be had here): the account token could not be fetched because Play services are missing or
 * unusable; statusCode says why, as PlayServicesAvailability understands it.
 */
public class PlayServicesUnavailableException extends Exception {
    public final int statusCode;

    public PlayServicesUnavailableException(String message, int statusCode) {
        super(message);
        this.statusCode = statusCode;
    }
}

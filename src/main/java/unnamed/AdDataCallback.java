package unnamed;

/**
 * Takes the client's parameters (or a fetch request built from them) once they are known and
 * sends the ad request or report that waited for them.
 */
interface AdDataCallback {
    void accept(Object value);
}

package unnamed;

/**
 * Told when a queued ad request is done: it delivered its ads, or it finished without them
 * (isFinal when it was given up and must not be retried).
 */
public interface AdRequestListener {
    void onFinished(AdRequestBase request);

    void onFinished(AdRequestBase request, boolean isFinal);
}

package unnamed;

/**
 * Receives either a typed success value or an ApiError.
 */
public interface ResultCallback3<T> {
    void onError(ApiError apiError);

    void onSuccess(T t);
}

/*
 * Receives either a typed success value or an ApiError for one API call.
 */
package unnamed;

public interface ApiResultCallback<T> {
    void onError(ApiError apiError);

    void onSuccess(T t);
}

/*
 * Pairs a parsed ApiStatus with a typed payload that each subclass's parser supplies.
 */
package unnamed;

public class ApiResult<T> {
    public final ApiStatus status;
    public final T data;

    ApiResult(ApiStatus status, T data) {
        this.status = status;
        this.data = data;
    }
}

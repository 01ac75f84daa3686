/*
 * Pairs an optional parsed value with an optional Error, so a result can carry a value, an error
 * or both.
 */
package app.cache.request;

import com.miui.zeus.mimo.sdk.server.http.Error;

public class ApiResult<T> {
    public final T value;
    public final Error error;

    public ApiResult(T value, Error error) {
        this.value = value;
        this.error = error;
    }

    public static <T> ApiResult<T> ofValueAndError(T value, Error error) {
        return new ApiResult<T>(value, error);
    }

    public ApiResult(T value) {
        this.value = value;
        this.error = null;
    }

    public ApiResult(Error error) {
        this.value = null;
        this.error = error;
    }

    public static <T> ApiResult<T> ofError(Error error) {
        return new ApiResult<T>(error);
    }

    public static <T> ApiResult<T> ofValue(T value) {
        return new ApiResult<T>(value);
    }

    /**
     * True only with a value and no error, so a response returned with SERVER or NO_CONTENT counts
     * as failure.
     */
    public boolean isSuccess() {
        return value != null && error == null;
    }

    public Error getError() {
        return error;
    }

    public T getValue() {
        return value;
    }
}

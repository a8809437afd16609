/*
 * Wraps one ApiResult and hands it back unchanged from getResult.
 */
package app.ads.sdk.network;

/**
 * A completed call of the API client; getResult gives what the server answered.
 */
public class ApiResponse<T> {

    private final ApiResult<T> result;

    public ApiResponse(ApiResult<T> result) {
        this.result = result;
    }

    public ApiResult<T> getResult() {
        return result;
    }
}

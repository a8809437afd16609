/*
 * An immutable pair of a RawResponse (status code and headers) and the typed body;
 * ActionHandler.filterUrls reads only rawResponse.code.
 */
package app.ads.sdk.network;

import java.util.List;
import java.util.Map;

/**
 * The outcome of one request: the raw HTTP answer and its body.
 */
public class ApiResult<T> {

    public final RawResponse rawResponse;
    public final T body;

    public ApiResult(RawResponse rawResponse, T body) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    /** The status code and headers as the server sent them. */
    public static class RawResponse {
        public final int code;
        /**
         * Each header name maps to a list because a header may appear more than once in one
         * answer.
         */
        public final Map<String, List<String>> headers;

        public RawResponse(int code, Map<String, List<String>> headers) {
            this.code = code;
            this.headers = headers;
        }
    }
}

// Stand-in for the Vungle ads SDK's API client (com.vungle.warren.VungleApiClient), which can't be
// had here: only the members SendReportsJob and ActionHandler call. g(url) really GETs the URL (the
// backend stand-in's report URLs); c(result) reads the answer's Retry-After header.
package com.vungle.warren;

import app.ads.sdk.network.ApiResponse;
import app.ads.sdk.network.ApiResult;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class VungleApiClient {

    /** GETs the URL; the body is kept when it is a JSON object. */
    public ApiResponse<JsonObject> g(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            String text = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
            JsonObject body = null;
            try {
                JsonElement element = JsonParser.parseString(text);
                body = element.isJsonObject() ? element.getAsJsonObject() : null;
            } catch (RuntimeException notJson) {
                // not JSON: no body
            }
            return new ApiResponse<>(new ApiResult<>(
                    new ApiResult.RawResponse(code, connection.getHeaderFields()), body));
        } finally {
            connection.disconnect();
        }
    }

    /** The Retry-After header's seconds, in milliseconds; 0 without the header. */
    public long c(ApiResult<JsonObject> result) {
        for (Map.Entry<String, List<String>> header : result.rawResponse.headers.entrySet()) {
            if ("Retry-After".equalsIgnoreCase(header.getKey())) {
                try {
                    return Long.parseLong(header.getValue().get(0).trim()) * 1000L;
                } catch (NumberFormatException e) {
                    return 0L;
                }
            }
        }
        return 0L;
    }
}

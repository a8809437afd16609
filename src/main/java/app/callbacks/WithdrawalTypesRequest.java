/*
 * JsonArrayRequest for the withdrawal types list used by Recycler. It replaces Volley's
 * header-driven caching with a fixed policy: the response is cached for three minutes but marked
 * for refresh almost at once. The body is parsed as a JSON array in the charset from the response
 * headers. Network errors pass through unchanged, and delivery goes straight to the base class.
 */
package app.callbacks;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.garbetra.gamehub.activities.Recycler;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class WithdrawalTypesRequest extends JsonArrayRequest {

    /**
     * This class send request to server and parse
     * The response as JSONArray with a cache entry.
     */

    public final Recycler recycler;

    public WithdrawalTypesRequest(Recycler recycler, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);

        this.recycler = recycler;
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    public void deliverResponse(JSONArray response) {
        super.deliverResponse(response);
    }

    @Override
    public Response<JSONArray> parseNetworkResponse(NetworkResponse networkResponse) {
        try {

            // Build cache entry from response headers
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
            // Volley's parseCacheHeaders returns null when the headers forbid caching, such as
            // no-cache or no-store. A fresh entry is made so the response is still cached.
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }

            long now = System.currentTimeMillis();
            cacheEntry.data = networkResponse.data;
            // The hard expiry is 180000 ms after now. For example, a response at time t can serve
            // as a cache hit until t + 180000, after which Volley fetches anew.
            cacheEntry.ttl = 180000L + now;
            // softTtl just past now makes the entry soft-expired almost at once. Volley then
            // delivers the cached array and also refreshes it from the network.
            cacheEntry.softTtl = now + 1L;

            // Date and Last-Modified are copied only when present, so the entry keeps whatever
            // parseCacheHeaders set otherwise.
            String serverDateStr = networkResponse.headers.get("Date");
            if (serverDateStr != null) {
                cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(serverDateStr);
            }
            String lastModifiedDateStr = networkResponse.headers.get("Last-Modified");
            if (lastModifiedDateStr != null) {
                cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(lastModifiedDateStr);
            }
            cacheEntry.responseHeaders = networkResponse.headers;

            // parseCharset takes the charset from Content-Type and falls back to Volley's default
            // when none is given.
            String jsonString = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));

            JSONArray response = new JSONArray(jsonString);
            return Response.success(response, cacheEntry);

        } catch (UnsupportedEncodingException | JSONException e) {
            // A bad charset or malformed JSON becomes a ParseError, which Volley passes to the
            // error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public VolleyError parseNetworkError(VolleyError error) {
        return error;
    }
}

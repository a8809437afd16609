/*
 * Volley request for the milestone rewards JSON array that caches each response on its own
 * schedule rather than the server's. parseNetworkResponse builds a cache entry, decodes the body
 * with the header charset and parses it as a JSONArray. A bad charset or malformed JSON becomes a
 * ParseError for the error listener. The delivery and error-parsing overrides pass their values
 * through unchanged.
 */
package app.milestone.rewards;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;

import com.garbetra.gamehub.activities.MilestoneRewards.MRewardsActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class MilestoneRewardsRequest extends JsonArrayRequest {

    public final MRewardsActivity activity;


    public MilestoneRewardsRequest(MRewardsActivity activity, String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.activity   = activity;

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
    public Response<JSONArray> parseNetworkResponse(NetworkResponse response) {

        try {
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            // parseCacheHeaders returns null for no-cache or no-store responses. A fresh entry is
            // made here so the response is cached anyway.
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }

            final long cacheHitButRefreshed = 3 * 60 * 1000; // in 3 minutes
            // cache will be hit, but also refreshed on background
            final long cacheExpired = 1; // cache entry expires after 1 ms
            long now = System.currentTimeMillis();
            final long softExpire = now + cacheHitButRefreshed;
            // E.g. at now = 1,000,000 ms, softTtl is 1,180,000 and ttl is 1,000,001. The entry
            // counts as expired almost at once, so Volley's cache dispatcher sends later requests
            // to the network.
            final long ttl = now + cacheExpired;
            cacheEntry.data = response.data;
            cacheEntry.softTtl = softExpire;
            cacheEntry.ttl = ttl;
            String headerValue;
            headerValue = response.headers.get("Date");
            if (headerValue != null) {
                cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            // A stored lastModified lets Volley add If-Modified-Since when it revalidates this
            // entry.
            headerValue = response.headers.get("Last-Modified");
            if (headerValue != null) {
                cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue);
            }
            cacheEntry.responseHeaders = response.headers;

            // If Content-Type names no charset, Volley's parseCharset falls back to ISO-8859-1.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));

            JSONArray jsonArray = new JSONArray(jsonString);

            return Response.success(jsonArray, cacheEntry);

        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }

}

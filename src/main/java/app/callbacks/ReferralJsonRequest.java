/*
 * JSON array request for the referral screen that sets its own cache timing rather than using the
 * server's headers. parseNetworkResponse decodes the body with the charset named in the response
 * headers, parses it into a JSONArray and attaches a cache entry. That entry is soft-expired after
 * 1 ms and hard-expired after three minutes. deliverResponse, deliverError and parseNetworkError
 * pass straight through to Volley.
 */
package app.callbacks;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonArrayRequest;
import com.garbetra.gamehub.activities.ReferralActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class ReferralJsonRequest extends JsonArrayRequest {

    public final ReferralActivity activity;

    public ReferralJsonRequest(ReferralActivity activity, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
        this.activity = activity;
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
            // Starts from whatever entry HttpHeaderParser.parseCacheHeaders returns, or a fresh one
            // when that is null.
            Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
            if (cacheEntry == null) {
                cacheEntry = new Cache.Entry();
            }
            long now = System.currentTimeMillis();
            // softTtl is 1 ms after now and ttl is 180000 ms after now. For a response at time t,
            // a request made before t + 3 min gets the cached copy at once and is then refreshed
            // from the network. After that, a new network fetch is made first.
            long cacheHitButRefreshed   = 1;
            long cacheExpired           = 3 * 60 * 1000;
            long softExpire             = now + cacheHitButRefreshed;
            long ttl                    = now + cacheExpired;
            cacheEntry.data              = response.data;
            cacheEntry.ttl                 = ttl;
            cacheEntry.softTtl             = softExpire;
            String date                 = response.headers.get("Date");
            if (date != null) {
                cacheEntry.serverDate            = HttpHeaderParser.parseDateAsEpoch(date);
            }
            String lastModified         = response.headers.get("Last-Modified");
            if (lastModified != null) {
                cacheEntry.lastModified            = HttpHeaderParser.parseDateAsEpoch(lastModified);
            }
            cacheEntry.responseHeaders                 = response.headers;
            // parseCharset falls back to Volley's default charset when the Content-Type header
            // names none.
            String jsonString           = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            JSONArray result            = new JSONArray(jsonString);
            return Response.success(result, cacheEntry);
        } catch (UnsupportedEncodingException | JSONException e) {
            ParseError error = new ParseError(e);
            return Response.error(error);
        }
    }

    @Override
    public VolleyError parseNetworkError(VolleyError volleyError) {
        return volleyError;
    }
}

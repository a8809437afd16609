package app.callbacks;

import com.garbetra.gamehub.activities.Recycler;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class WithdrawalTypesRequest extends c.a.b.w.g_2 {

    /**
     * This class send request to server and parse
     * The response as JSONArray with a cache entry.
     */

    public final Recycler recycler;

    public WithdrawalTypesRequest(Recycler recycler, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(url, listener, errorListener);

        this.recycler = recycler;
    }

    @Override
    public void b(c.a.b.u error) {
        super.b(error);
    }

    @Override
    public void c(Object response) {
        super.c((JSONArray) response);
    }

    @Override
    public c.a.b.q<JSONArray> o(c.a.b.l networkResponse) {
        try {

            // Build cache entry from response headers
            c.a.b.b_2.a_2 cacheEntry = b.v.u.w1(networkResponse);
            if (cacheEntry == null) {
                cacheEntry = new c.a.b.b_2.a_2();
            }

            long now = System.currentTimeMillis();
            cacheEntry.a = networkResponse.a;
            cacheEntry.f = 180000L + now;
            cacheEntry.e = now + 1L;

            String serverDateStr = networkResponse.b.get("Date");
            if (serverDateStr != null) {
                cacheEntry.c = b.v.u.z1(serverDateStr);
            }
            String lastModifiedDateStr = networkResponse.b.get("Last-Modified");
            if (lastModifiedDateStr != null) {
                cacheEntry.d = b.v.u.z1(lastModifiedDateStr);
            }
            cacheEntry.g = networkResponse.b;

            String jsonString = new String(networkResponse.a, b.v.u.x1(networkResponse.b));

            JSONArray response = new JSONArray(jsonString);
            return new c.a.b.q<>(response, cacheEntry);

        } catch (UnsupportedEncodingException | JSONException e) {
            return new c.a.b.q<>(new c.a.b.n(e));
        }
    }

    @Override
    public c.a.b.u n(c.a.b.u error) {
        return error;
    }
}

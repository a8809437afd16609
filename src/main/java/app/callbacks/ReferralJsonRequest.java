package app.callbacks;

import com.garbetra.gamehub.activities.ReferralActivity;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Array request that builds its own cache entry instead of relying only on the server's headers.
 */
public class ReferralJsonRequest extends c.a.b.w.g_2 {

    public final ReferralActivity activity;

    public ReferralJsonRequest(ReferralActivity activity, String url, c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(url, listener, errorListener);
        this.activity = activity;
    }

    @Override
    public void b(c.a.b.u error) {
        super.b(error);
    }

    @Override
    public void c(JSONArray response) {
        super.c(response);
    }

    @Override
    public c.a.b.q<JSONArray> o(c.a.b.l response) {
        try {
            // Starts from whatever entry b.v.u.w1 returns, or a fresh one when that is null.
            c.a.b.b_2.a_2 cacheEntry = b.v.u.w1(response);
            if (cacheEntry == null) {
                cacheEntry = new c.a.b.b_2.a_2();
            }
            long now = System.currentTimeMillis();
            long cacheHitButRefreshed   = 1;
            // 3 * 60 * 1000 = 180000 ms. With softExpire only 1 ms ahead, a cached copy can be
            // served for up to three minutes while a refresh is triggered almost at once.
            long cacheExpired           = 3 * 60 * 1000;
            long softExpire             = now + cacheHitButRefreshed;
            long ttl                    = now + cacheExpired;
            cacheEntry.a              = response.a;
            cacheEntry.f                 = ttl;
            cacheEntry.e             = softExpire;
            String date                 = response.b.get("Date");
            // The Date and Last-Modified headers are optional. Their fields are left untouched
            // when absent.
            if (date != null) {
                cacheEntry.c            = b.v.u.z1(date);
            }
            String lastModified         = response.b.get("Last-Modified");
            if (lastModified != null) {
                cacheEntry.d            = b.v.u.z1(lastModified);
            }
            cacheEntry.g                 = response.b;
            String jsonString           = new String(response.a, b.v.u.x1(response.b));
            JSONArray result            = new JSONArray(jsonString);
            return new c.a.b.q<>(result, cacheEntry);
        } catch (UnsupportedEncodingException | JSONException e) {
            c.a.b.n error = new c.a.b.n(e);
            return new c.a.b.q<>(error);
        }
    }

    @Override
    public c.a.b.u n(c.a.b.u volleyError) {
        return volleyError;
    }
}

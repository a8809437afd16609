/*
 * Fills the content link screen's rating section from a JSON array. Each element gives the totals
 * and the average for each star level, which set the rating bar, five progress bars and two text
 * views. Every element writes over the same fields, so the last one is what stays on screen.
 */
package app.callbacks;

import android.view.View;
import android.widget.TextView;

import com.android.volley.Response;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class RatingResponseListener implements Response.Listener {

    public final OneContentLinkActivity activity;

    public RatingResponseListener(OneContentLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result) {
        JSONArray response = (JSONArray) result;
        // One try block covers the whole loop. Any failure, such as a missing key, a non-numeric
        // value or a missing view, stops processing and only hides the progress wheel.
        try {
            for (int i = 0; i < response.length(); i++) {
                JSONObject o = response.getJSONObject(i);

                activity.unusedTextA = o.getString("total_rate");
                activity.unusedTextB = o.getString("row_rate");
                activity.unusedTextC = o.getString("rate_average");

                String oneStarValue = o.getString("one_star_average");
                String twoStarValue = o.getString("two_star_average");
                String threeStarValue = o.getString("three_star_average");
                String fourStarValue = o.getString("four_star_average");
                String fiveStarValue = o.getString("five_star_average");

                // rate_average must parse as a float, for example "4.3". The star values and
                // row_rate must be whole numbers: "42.5" in a star field throws
                // NumberFormatException and ends in the catch.
                activity.ratingBar.setRating(Float.parseFloat(activity.unusedTextC));
                activity.fiveStarBar.setProgress(Integer.parseInt(fiveStarValue));
                activity.fourStarBar.setProgress(Integer.parseInt(fourStarValue));
                activity.threeStarBar.setProgress(Integer.parseInt(threeStarValue));
                activity.twoStarBar.setProgress(Integer.parseInt(twoStarValue));
                activity.oneStarBar.setProgress(Integer.parseInt(oneStarValue));

                TextView ratingAverageText = activity.findViewById(R.id.txt_rate_average);
                ratingAverageText.setText(activity.unusedTextC);

                // Groups thousands with the default locale's separator, so a row_rate of 1234567
                // shows as 1,234,567 in an English locale.
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                String formattedRowRate = formatter.format(Integer.parseInt(activity.unusedTextB));
                TextView rateText = activity.findViewById(R.id.txt_row_rate);
                rateText.setText(formattedRowRate);

                // The wheel is hidden once per element, so an empty array leaves it showing.
                activity.progressWheel.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            activity.progressWheel.setVisibility(View.GONE);
        }
    }
}

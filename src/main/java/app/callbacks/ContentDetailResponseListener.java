/*
 * Fills OneContentLinkActivity from the JSON array returned by the content-detail request. For
 * each object it copies the server fields into the activity's public fields. It then loads the
 * image with Glide, formats the date and view count, and renders the description as HTML in the
 * activity's WebView. It also wires the run button to a ContentRunClickListener, which reads those
 * same fields when tapped. Any exception stops the work and only hides the progress wheel.
 */
package app.callbacks;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import app.ApiUrls;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.OneContentLinkActivity;

import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONObject;

public class ContentDetailResponseListener implements Response.Listener {

    /**
     * This class listen and handle events of JsonArrayRequest
     * For display content detail info in OneContentLinkActivity.
     */

    public final OneContentLinkActivity activity;

    public ContentDetailResponseListener(OneContentLinkActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {

        // Volley hands the parsed body over as Object, so it is cast back; a response of another
        // type would throw here, before the try.
        JSONArray jsonArray = (JSONArray) response;

        try {
            // Each element overwrites the same fields and views, so with several objects the last
            // one wins. With an empty array the loop body never runs and the progress wheel stays
            // visible.
            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject obj = jsonArray.getJSONObject(i);

                // getString throws JSONException when a key is missing. The catch below then
                // leaves any later fields at their previous values.
                activity.unusedTextE = obj.getString("user_username");
                activity.unusedTextX = obj.getString("content_description");
                activity.unusedTextW = obj.getString("content_description");
                activity.contentTitle = obj.getString("content_title");
                activity.unusedTextG = obj.getString("category_title");
                activity.unusedTextH = obj.getString("content_image");
                activity.contentUrl = obj.getString("content_url");
                activity.unusedTextJ = obj.getString("content_duration");
                activity.unusedTextK = obj.getString("content_viewed");
                activity.unusedTextL = obj.getString("content_publish_date");
                activity.unusedTextM = obj.getString("content_title");
                activity.unusedTextN = obj.getString("content_type_id");
                activity.unusedTextO = obj.getString("content_user_role_id");
                // Only contentTitle, contentUrl and contentOrientation, plus the unusedText fields
                // read by the click listener, are used later for launching the content.
                activity.contentOrientation = obj.getString("content_orientation");
                activity.unusedTextQ = obj.getString("content_cached");
                activity.unusedTextR = obj.getString("content_tournament");

                // Load content image
                String imageUrl = ApiUrls.imagesUrl + activity.unusedTextH;
                ImageView imageView = activity.findViewById(R.id.iv_one_content_image);
                RequestBuilder<Drawable> imageRequest = Glide.with(activity).load(imageUrl);
                RequestOptions options = new RequestOptions()
                        .fitCenter();
                // DiskCacheStrategy.ALL makes Glide keep both the original download and the
                // resized result on disk.
                imageRequest.apply(options.diskCacheStrategy(DiskCacheStrategy.ALL)).into(imageView);

                TextView contentTitle = activity.findViewById(R.id.tv_one_content_title);
                contentTitle.setText(activity.contentTitle);

                TextView contentCategory = activity.findViewById(R.id.tv_one_content_category);
                contentCategory.setText(activity.unusedTextG);

                TextView contentDate = activity.findViewById(R.id.tv_one_content_date);
                // The raw publish date string is reformatted by ApiUrls.formatDate before display.
                String newDate = ApiUrls.formatDate(activity.unusedTextL);
                contentDate.setText(newDate);

                String viewedText = activity.unusedTextK;
                DecimalFormat formatter = new DecimalFormat("#,###,###");
                // A non-numeric view count throws NumberFormatException and ends up in the catch.
                // For example "1234567" parses and then formats as "1,234,567".
                int viewedCount = Integer.parseInt(viewedText);
                viewedText = formatter.format(viewedCount);
                TextView contentViewed = activity.findViewById(R.id.tv_one_content_viewed);
                contentViewed.setText(viewedText);

                // Run Button
                activity.showContentButton.setText(activity.getString(R.string.txt_run));
                // The click listener gets this response listener, not the activity, and reaches
                // the activity through its activity field. The button only becomes runnable after
                // the fields above are set.
                activity.showContentButton.setOnClickListener(new ContentRunClickListener(this));

                // Content Description WebView
                String descriptionString = Html.fromHtml(activity.unusedTextX).toString();

                // WebView
                activity.contentWebView.getSettings().setJavaScriptEnabled(true);
                activity.contentWebView.setFocusableInTouchMode(false);
                activity.contentWebView.setFocusable(false);
                activity.contentWebView.getSettings().setDefaultFontSize(16);
                activity.contentWebView.getSettings().setDefaultTextEncodingName("UTF-8");

                String mimeType = "text/html; charset=UTF-8";
                String encoding = "utf-8";
                // The description is inserted unescaped into the body. The page direction comes
                // from ApiUrls.textDirection, and the font is loaded from the app's bundled
                // assets.
                String htmlText = "<html dir='" + ApiUrls.textDirection + "'><head><style type=\"text/css\">@font-face {font-family: MyFont;src: " +
                        "url(\"file:///android_asset/fonts/custom.ttf\")}body{font-family: MyFont;color: #424242; text-align:justify; " +
                        "direction:" + ApiUrls.textDirection + "; line-height:23px;}</style></head><body>" + activity.unusedTextX + "</body></html>";
                // A null base URL means loadDataWithBaseURL uses about:blank as the page origin.
                activity.contentWebView.loadDataWithBaseURL(null, htmlText, mimeType, encoding, null);

                // The spinner is hidden inside the loop, so it disappears once the first object is
                // fully processed.
                activity.progressWheel.setVisibility(View.GONE);
            }
        } catch (Exception ex) {

            // Every exception type lands here, including JSON, number-format and view lookups. The
            // result is a silent failure with only the spinner hidden.
            activity.progressWheel.setVisibility(View.GONE);
        }
    }
}

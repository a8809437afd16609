/*
 * Volley string request that posts a profile photo upload. Its form body is built from
 * UploadProfilePhotoActivity fields when Volley asks for params: the encoded image, user id, new
 * image name, and a value sent as old_user_image.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.garbetra.gamehub.activities.UploadProfilePhotoActivity;

import java.util.HashMap;
import java.util.Map;

public class ProfilePhotoUploadRequest extends StringRequest {

    /**
     * This class send request to server
     * With the parameters of the profile photo upload.
     */

    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoUploadRequest(UploadProfilePhotoActivity activity, int methodType, String url,
                                     Response.Listener listener, Response.ErrorListener errorListener) {
        super(methodType, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError {
        Map<String, String> map = new HashMap<>();

        // All four values are read from the activity at send time. The old_user_image key is
        // filled from the activity's appKey field.
        map.put("coded_image", activity.encodedImage);
        map.put("user_id", activity.userId);
        map.put("img_name", activity.imageName);
        map.put("old_user_image", activity.appKey);
        return map;
    }
}

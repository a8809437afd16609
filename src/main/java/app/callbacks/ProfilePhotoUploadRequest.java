package app.callbacks;

import com.garbetra.gamehub.activities.UploadProfilePhotoActivity;

import java.util.HashMap;
import java.util.Map;

public class ProfilePhotoUploadRequest extends c.a.b.w.j_2 {

    /**
     * This class send request to server
     * With the parameters of the profile photo upload.
     */

    public final UploadProfilePhotoActivity activity;

    public ProfilePhotoUploadRequest(UploadProfilePhotoActivity activity, int methodType, String url,
                                     c.a.b.q.b_2 listener, c.a.b.q.a_2 errorListener) {
        super(methodType, url, listener, errorListener);

        this.activity = activity;
    }

    @Override
    public Map<String, String> i() throws c.a.b.a_2 {
        Map<String, String> map = new HashMap<>();

        map.put("coded_image", activity.encodedImage);
        map.put("user_id", activity.userId);
        map.put("img_name", activity.imageName);
        map.put("old_user_image", activity.appKey);
        return map;
    }
}

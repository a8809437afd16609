/*
 * Walks the profile photo upload: a logged-in user taps upload, the test captures the picker
 * intent, answers it with a small PNG written to a temp file, and waits until the activity
 * finishes. It then checks that the new image name reached AppController, the backend's user
 * record and the served images.
 */
package com.garbetra.gamehub.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.garbetra.gamehub.TestBackend;
import com.garbetra.gamehub.utils.AppController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class UploadProfilePhotoActivityTest {

    @Test
    public void pickedImageIsUploadedAndBecomesTheProfileImage() throws Exception {
        TestBackend.reset();
        AppController app = (AppController) RuntimeEnvironment.getApplication();
        app.userId = "1";
        app.userImage = "avatar_1.png";
        // Granted before the screen starts, so reading the picked file's URI does not wait on a
        // permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UploadProfilePhotoActivity activity = Robolectric.buildActivity(UploadProfilePhotoActivity.class).setup().get();

        activity.uploadButton.performClick();
        // Captures the request, including its request code, so the result below is delivered to
        // that same request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());

        File png = File.createTempFile("photo", ".png");
        png.deleteOnExit();
        // An 8x8 red bitmap compressed at quality 100 gives a valid PNG for the screen to decode
        // and upload.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // RESULT_OK with the file URI as data is the shape a gallery picker returns.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        TestBackend.await(activity::isFinishing);
        // The new name starts with the user id "1" followed by an underscore.
        assertTrue(activity.imageName.startsWith("1_"));
        assertEquals(activity.imageName, app.userImage);
        assertTrue(TestBackend.get("api/user_data?user_username=09170000001")
                .contains("\"user_image\":\"" + activity.imageName + "\""));
        // the old image is gone (the placeholder is served for it), the new one is served
        assertNotEquals(TestBackend.get("images/avatar_1.png"), TestBackend.get("images/" + activity.imageName));
    }
}

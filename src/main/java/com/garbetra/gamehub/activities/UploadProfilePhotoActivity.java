/*
 * Lets a user replace their profile photo. The button asks for the read-storage permission through
 * the base class. The picked image comes back in onActivityResult, where it is decoded,
 * recompressed as JPEG, base64-encoded into encodedImage and given a new imageName.
 * ProfilePhotoUploadRequest is then queued. The request is built with this activity, which holds
 * in public fields the values set just before: encodedImage, imageName, userId and appKey.
 */
package com.garbetra.gamehub.activities;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.pnikosis.materialishprogress.ProgressWheel;

import app.ApiUrls;
import app.callbacks.BasePhotoPermissionActivity;
import app.callbacks.ProfilePhotoErrorListener;
import app.callbacks.ProfilePhotoUploadListener;
import app.callbacks.ProfilePhotoUploadRequest;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.utils.AppController;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Changes the user's profile photo: the button asks the storage permission and opens the gallery
 * picker (request code 2); the picked image is sent as base64 JPEG with the old image's name.
 */
public class UploadProfilePhotoActivity extends BasePhotoPermissionActivity {

    public Button uploadButton;
    public ProgressWheel progressWheel;
    /**
     * userId and appKey are read from AppController at create time; encodedImage and imageName
     * stay null until a picture is picked.
     */
    public String userId, encodedImage, imageName, appKey;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_profile_photo);

        setTitle(R.string.txt_profile_photo);

        userId = ((AppController) getApplication()).userId;
        // appKey holds the current image's name, which the server replaces.
        appKey = ((AppController) getApplication()).userImage;

        progressWheel = (ProgressWheel) findViewById(R.id.upload_photo_progress_wheel);

        uploadButton = (Button) findViewById(R.id.btn_upload_photo);
        uploadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Request code 1 marks the permission request, kept apart from the picker's code 2
                // checked in onActivityResult.
                requestStoragePermission(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, a result without data, or any other request code falls through with
        // nothing done.
        if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                InputStream imageStream = getContentResolver().openInputStream(data.getData());
                // Decodes the whole image at its stored size, with no sampling.
                Bitmap bitmap = BitmapFactory.decodeStream(imageStream);

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                // Quality 90 on the 0 to 100 scale; the output is JPEG even when a PNG was picked.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                // NO_WRAP leaves out line breaks, so the image becomes one base64 line about 4/3
                // the JPEG's size: a 300 000-byte JPEG gives 400 000 characters.
                encodedImage = Base64.encodeToString(outputStream.toByteArray(), Base64.NO_WRAP);
                // Example: user 42 at 1234567890123 ms gives 42_1234567890123.jpg, so each upload
                // gets a new name.
                imageName = userId + "_" + System.currentTimeMillis() + ".jpg";

                // Disabled so a second pick cannot start another upload while this one runs;
                // nothing in this class enables it again.
                uploadButton.setEnabled(false);
                progressWheel.setVisibility(View.VISIBLE);
                ProfilePhotoUploadRequest request = new ProfilePhotoUploadRequest(this, Request.Method.POST,
                        ApiUrls.profilePhotoUrl + "?api_key=" + "YOUR_API_KEY",
                        new ProfilePhotoUploadListener(this), new ProfilePhotoErrorListener(this));
                // The timeout doubles on each retry with multiplier 1: 30 s, 60 s, then 120 s, up
                // to 210 s over three POST attempts.
                request.setRetryPolicy(new DefaultRetryPolicy(30000, 2, 1f));
                AppController.getInstance().addToRequestQueue(request);
            } catch (FileNotFoundException e) {
                Toast.makeText(this, R.string.txt_error, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.common, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_back) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

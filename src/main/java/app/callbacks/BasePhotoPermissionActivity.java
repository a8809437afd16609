/*
 * Base activity that asks for storage permissions and, once they are held, opens the system image
 * picker for request code 1, launching it with request code 2. requestStoragePermission either
 * asks the system or, if everything is already granted, goes straight to the picker.
 * onRequestPermissionsResult finishes the asking path the same way or shows a refusal toast. Both
 * paths cast this to UploadProfilePhotoActivity, so a subclass of any other type throws
 * ClassCastException.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garbetra.gamehub.R;
import com.garbetra.gamehub.activities.UploadProfilePhotoActivity;

public abstract class BasePhotoPermissionActivity extends AppCompatActivity {

    public BasePhotoPermissionActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when every
        // result is granted. For two results, one granted and one denied, it is 0 + -1 = -1.
        int permissionChecker = 0;
        for (int i : grantResults) {
            permissionChecker += i;
        }
        // The system returns an empty grantResults when the request is interrupted. That sums to
        // 0, so the length check is what sends it to the refusal toast.
        if (grantResults.length > 0 && permissionChecker == PackageManager.PERMISSION_GRANTED) {
            UploadProfilePhotoActivity activity = (UploadProfilePhotoActivity) this;
            // Only request code 1 opens the picker; any other code does nothing even when every
            // permission is granted.
            switch (requestCode) {
                case 1:
                    Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activity.startActivityForResult(photoPicker, 2);
                    break;
            }
        } else {
            UploadProfilePhotoActivity activity = (UploadProfilePhotoActivity) this;
            Toast.makeText(activity.getApplicationContext(), R.string.txt_read_and_write_external_request_is_not_granted, Toast.LENGTH_LONG).show();
        }
    }

    public void requestStoragePermission(final String[] permissions, final int requestCode) {
        final Activity activity = this;
        int permissionCheck = 0;
        boolean showRational = false;
        for (String permission : permissions) {
            // Uses the same summing as onRequestPermissionsResult: any denied permission makes the
            // total negative, which leads to the system request.
            permissionCheck += ContextCompat.checkSelfPermission(this, permission);
            showRational = (showRational || ActivityCompat.shouldShowRequestPermissionRationale(this, permission));
        }
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        } else {
            UploadProfilePhotoActivity activityPhoto = (UploadProfilePhotoActivity) activity;
            switch (requestCode) {
                case 1:
                    Intent photoPicker = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    activityPhoto.startActivityForResult(photoPicker, 2);
                    break;
            }
        }
    }
}

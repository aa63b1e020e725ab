/*
 * Checks and requests the storage read and write permissions. checkPermission is true when either
 * one is granted. requestPermission asks for both in one system dialog, but only when neither is
 * granted, and tags the request with MY_PERMISSIONS_REQUEST so the activity's result callback can
 * match it.
 */
package app.pdfviewer.pdfreader._2020.paticeal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class CheckPermisionUtil {

    public static final int MY_PERMISSIONS_REQUEST = 10001;
    private static String[] listPermission = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    public static boolean checkPermission(Context context) {
        int readResult = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        int writeResult = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return readResult == PackageManager.PERMISSION_GRANTED ||
                writeResult == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity mActivity) {
        if (!checkPermission(mActivity)) {
            // The call returns at once; the answer arrives later in the activity's permission
            // result callback with request code 10001.
            ActivityCompat.requestPermissions(mActivity, listPermission, MY_PERMISSIONS_REQUEST);
        }
    }
}

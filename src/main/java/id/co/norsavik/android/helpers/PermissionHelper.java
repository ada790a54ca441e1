/*
 * Checks a set of runtime permissions and asks only for those not yet granted, with one overload
 * for an Activity and one for a Fragment. A false return means a request dialog was started, and
 * the answer arrives in that component's onRequestPermissionsResult with the given requestCode.
 */
package id.co.norsavik.android.helpers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    public static boolean CheckIfAlreadyhavePermission(Activity activity, String[] permissionReq, int requestCode) {
        // Runtime permissions exist only above API 22, so older devices return true without
        // checking anything.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<String> listPermissionsNeeded = new ArrayList<>();
            // Only missing permissions are collected: asking for CAMERA and RECORD_AUDIO with
            // CAMERA already granted requests just RECORD_AUDIO. An empty array returns true.
            for (String p : permissionReq) {
                if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }

            if (!listPermissionsNeeded.isEmpty()) {
                ActivityCompat.requestPermissions(activity, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
                return false;
            }
        }
        return true;
    }

    public static boolean CheckIfAlreadyhavePermission(Fragment fragment, String[] permissionReq, int requestCode) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            List<String> listPermissionsNeeded = new ArrayList<>();
            for (String p : permissionReq) {
                if (ContextCompat.checkSelfPermission(fragment.getContext(), p) != PackageManager.PERMISSION_GRANTED) {
                    listPermissionsNeeded.add(p);
                }
            }
            if (!listPermissionsNeeded.isEmpty()) {
                // Requesting through the fragment routes the result to the fragment's own callback
                // rather than its activity's.
                fragment.requestPermissions(listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), requestCode);
                return false;
            }
        }
        return true;
    }
}

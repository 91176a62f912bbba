/*
 * Checks and requests the permissions listed in PERMISSIONS, currently RECORD_AUDIO.
 */
package co.lorbemex.android.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * The microphone permission VoIP calls need.
 */
public final class Permissions {

    /**
     * Both methods iterate this array, so an added entry is both checked and requested.
     */
    static final String[] PERMISSIONS = {Manifest.permission.RECORD_AUDIO};

    private Permissions() {
    }

    public static boolean hasPermissions(Context context) {
        for (String permission : PERMISSIONS) {
            // The first denied permission ends the loop with false.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissions(Fragment fragment, int requestCode) {
        // The answer arrives in the fragment's onRequestPermissionsResult with this requestCode.
        fragment.requestPermissions(PERMISSIONS, requestCode);
    }
}

// Stand-in for rxpermissions' com.tbruyelle.rxpermissions.RxPermissions (the registry does not serve rxpermissions for RxJava 1): asks Android for runtime permissions through a headless fragment.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Emits true once all the permissions are granted, false if any is denied. */
    public Observable<Boolean> request(final String... permissions) {
        return requestEach(permissions)
                .buffer(permissions.length)
                .map(results -> {
                    for (Permission permission : results) {
                        if (!permission.granted) {
                            return false;
                        }
                    }
                    return true;
                });
    }

    /** Emits one Permission per requested permission; the system dialog is shown for those not yet granted. */
    public Observable<Permission> requestEach(final String... permissions) {
        // Given no permissions, this stub emits nothing and completes, while rxpermissions throws
        // IllegalArgumentException.
        return Observable.defer(() -> {
            List<Observable<Permission>> results = new ArrayList<>();
            List<String> missing = new ArrayList<>();
            PermissionsFragment fragment = fragment();
            for (String permission : permissions) {
                // A permission that device policy has revoked is still asked for here, while
                // rxpermissions reports it as denied without asking.
                if (isGranted(permission)) {
                    results.add(Observable.just(new Permission(permission, true)));
                } else {
                    PublishSubject<Permission> subject = fragment.subjects.get(permission);
                    if (subject == null) {
                        subject = PublishSubject.create();
                        fragment.subjects.put(permission, subject);
                        missing.add(permission);
                    }
                    results.add(subject);
                }
            }
            if (!missing.isEmpty()) {
                fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
            }
            return Observable.concat(Observable.from(results));
        }).subscribeOn(AndroidSchedulers.mainThread()); // the fragment is added and asks on the main thread, as Android wants
    }

    private PermissionsFragment fragment() {
        FragmentManager manager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    public static class PermissionsFragment extends Fragment {
        final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                PublishSubject<Permission> subject = subjects.remove(permissions[i]);
                if (subject == null) {
                    continue;
                }
                boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                boolean rationale = ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[i]);
                subject.onNext(new Permission(permissions[i], granted, rationale));
                subject.onCompleted();
            }
        }
    }
}

// Stand-in for RxPermissions' com.tbruyelle.rxpermissions2.RxPermissions (library not served here):
// asks for runtime permissions through the activity's ActivityResultRegistry (the system's permission
// request) and answers from the grant state the system reports. Permissions already granted are not
// asked again. Each request runs when it is subscribed to, on the main thread.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.subjects.SingleSubject;

public class RxPermissions {
    private static final AtomicInteger nextRequest = new AtomicInteger();

    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** One answer for the whole set: true only when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions)
            .all(permission -> permission.granted)
            .toObservable();
    }

    /** One answer per permission, in the order they are given. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.defer(() -> {
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (!isGranted(name)) {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                return Observable.fromIterable(answers(permissions, Collections.emptyMap()));
            }
            SingleSubject<Map<String, Boolean>> result = SingleSubject.create();
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
            launcher.add(activity.getActivityResultRegistry().register(
                "rxpermissions_" + nextRequest.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                grants -> {
                    launcher.get(0).unregister();
                    result.onSuccess(grants);
                }));
            launcher.get(0).launch(missing.toArray(new String[0]));
            return result.flattenAsObservable(grants -> answers(permissions, grants));
        });
    }

    private List<Permission> answers(String[] permissions, Map<String, Boolean> grants) {
        List<Permission> answers = new ArrayList<>(permissions.length);
        for (String name : permissions) {
            boolean granted = isGranted(name) || Boolean.TRUE.equals(grants.get(name));
            boolean rationale = !granted && ActivityCompat.shouldShowRequestPermissionRationale(activity, name);
            answers.add(new Permission(name, granted, rationale));
        }
        return answers;
    }

    private boolean isGranted(String name) {
        return ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED;
    }
}

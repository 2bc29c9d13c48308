/*
 * Wraps runtime permission checks in an RxJava Observable. The constructors take the context and
 * fragment manager from an activity or a fragment. request does no work until subscription, then
 * answers true at once when isGranted finds every permission held. Otherwise it adds a headless
 * RequestFragment carrying the emitter, and that fragment's result callback emits the combined
 * answer and removes the fragment.
 */
package permission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * 运行时权限申请。request emits once: true only when every permission is granted. Permissions
 * already held are answered at once; otherwise an invisible fragment asks the system.
 */
public class PermissionRequest {

    public static final String TAG = "PermissionRequest";

    public Context context;

    public FragmentManager fragmentManager;

    public PermissionRequest(FragmentActivity activity) {
        this.context = activity;
        this.fragmentManager = activity.getSupportFragmentManager();
    }

    public PermissionRequest(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragmentManager = fragment.getChildFragmentManager();
    }

    public Observable<Boolean> request(String... permissions) {
        // Nothing is checked or asked until someone subscribes, and each subscription repeats the
        // check and, if needed, the request.
        return Observable.create(emitter -> {
            if (isGranted(permissions)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            // commitNow attaches the fragment synchronously, so it is in the manager before
            // requestPermissions is called on it.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            // 42 is the request code; the fragment's callback does not compare it.
            fragment.requestPermissions(permissions, 42);
        });
    }

    public boolean isGranted(String... permissions) {
        for (String permission : permissions) {
            // One missing permission is enough to fail; an empty list passes the loop and returns
            // true.
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks the system and removes itself once the answer is in.
     */
    public static class RequestFragment extends Fragment {

        public ObservableEmitter<Boolean> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // An interrupted request comes back with no results, which counts as refused.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                // Example: results GRANTED then DENIED give true & true, then true & false, so
                // false.
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (emitter != null) {
                emitter.onNext(granted);
                emitter.onComplete();
            }
        }
    }
}

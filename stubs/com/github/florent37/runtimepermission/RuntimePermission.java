// Stand-in for florent37's RuntimePermission library: asks the platform for runtime permissions on
// behalf of a FragmentActivity, through a headless fragment that receives the platform's answer,
// and reports all-granted to onAccepted, anything else to onDenied.
package com.github.florent37.runtimepermission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class RuntimePermission {
    private static final String TAG = "RuntimePermissionFragment";
    private static final int REQUEST_CODE = 23;

    public interface ResultListener {
        void onResult(PermissionResult result);
    }

    private final FragmentActivity activity;
    private String[] permissions = new String[0];
    private ResultListener acceptedListener;
    private ResultListener deniedListener;

    private RuntimePermission(FragmentActivity activity) {
        this.activity = activity;
    }

    public static RuntimePermission askPermission(FragmentActivity activity) {
        return new RuntimePermission(activity);
    }

    public RuntimePermission request(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public RuntimePermission onAccepted(ResultListener listener) {
        this.acceptedListener = listener;
        return this;
    }

    public RuntimePermission onDenied(ResultListener listener) {
        this.deniedListener = listener;
        return this;
    }

    public void ask() {
        if (allGranted()) {
            deliver();
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.owner = this;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        fragment.requestPermissions(permissions, REQUEST_CODE);
    }

    private boolean allGranted() {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    // The outcome is read back from the platform, so an interrupted request counts as denied.
    private void deliver() {
        // Only two outcomes exist here: a permission denied for good also goes to deniedListener,
        // whereas the library has a separate forever-denied callback.
        ResultListener listener = allGranted() ? acceptedListener : deniedListener;
        if (listener != null) {
            listener.onResult(new PermissionResult(this));
        }
    }

    /**
     * This result offers only askAgain, whereas the library's result also lists the accepted,
     * denied and forever-denied permissions.
     */
    public static class PermissionResult {
        private final RuntimePermission request;

        PermissionResult(RuntimePermission request) {
            this.request = request;
        }

        public void askAgain() {
            request.ask();
        }
    }

    public static class PermissionFragment extends Fragment {
        RuntimePermission owner;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // One re-created by the system after a restart has no request to answer for.
            if (owner == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (requestCode == REQUEST_CODE && owner != null) {
                owner.deliver();
            }
        }
    }
}

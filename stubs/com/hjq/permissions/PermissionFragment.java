// Part of the XXPermissions replacement (com.hjq.permissions): a headless fragment that asks for
// the permissions (all-files access through its settings page on Android 11 and later) and answers
// from the result.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {

    interface Result {
        void onResult(List<String> granted, List<String> denied, boolean doNotAskAgain);
    }

    private static final int REQUEST_CODE = 0x5150;

    private List<String> permissions;
    private Result result;
    private boolean asked;

    static void request(Activity activity, List<String> permissions, Result result) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.result = result;
        activity.getFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    static void answer(Context context, List<String> permissions, Result result, boolean asked) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean doNotAskAgain = false;
        Activity activity = XXPermissions.findActivity(context);
        for (String permission : permissions) {
            if (XXPermissions.isGranted(context, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (asked && activity != null && !isSpecial(permission)
                        && !activity.shouldShowRequestPermissionRationale(permission)) {
                    doNotAskAgain = true;
                }
            }
        }
        result.onResult(granted, denied, doNotAskAgain);
    }

    private static boolean isSpecial(String permission) {
        return Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (asked) return;
        asked = true;
        if (result == null) {
            // Made again by the system after the app was stopped: the caller is gone
            remove();
        } else if (permissions.contains(Permission.MANAGE_EXTERNAL_STORAGE) && isSpecial(Permission.MANAGE_EXTERNAL_STORAGE)
                && !XXPermissions.isGranted(getActivity(), Permission.MANAGE_EXTERNAL_STORAGE)) {
            startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                    Uri.parse("package:" + getActivity().getPackageName())), REQUEST_CODE);
        } else {
            requestRuntime();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE) requestRuntime();
    }

    private void requestRuntime() {
        List<String> runtime = new ArrayList<>();
        for (String permission : permissions) {
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && !isSpecial(permission)) {
                runtime.add(Permission.WRITE_EXTERNAL_STORAGE);
                runtime.add("android.permission.READ_EXTERNAL_STORAGE");
            } else if (!isSpecial(permission) && !XXPermissions.isGranted(getActivity(), permission)) {
                runtime.add(permission);
            }
        }
        if (runtime.isEmpty()) {
            finish();
        } else {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_CODE) finish();
    }

    private void finish() {
        Activity activity = getActivity();
        remove();
        if (activity != null) answer(activity, permissions, result, true);
    }

    private void remove() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}

/*
 * Guards MineFragment.initPermisson behind WRITE_EXTERNAL_STORAGE. If the permission is already
 * held, the method runs at once; otherwise the fragment requests it with code 2. MineFragment
 * forwards the system's answer here, which then calls initPermisson on a grant or
 * onPermissionDenied otherwise.
 */
package com.jalvivan.accountantpay.ui.fragment;

import permissions.dispatcher.PermissionUtils;

final class MineFragmentPermissionsDispatcher {
    /**
     * Request codes 2 and 3 are how onRequestPermissionsResult tells the two requests apart; other
     * requests from this fragment must use different codes.
     */
    private static final int REQUEST_INITPERMISSON = 2;

    private static final int REQUEST_ONPERMISSIONDENIED = 3;

    private static final String[] PERMISSION_INITPERMISSON = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private static final String[] PERMISSION_ONPERMISSIONDENIED = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    private MineFragmentPermissionsDispatcher() {
    }

    /**
     * target.getActivity() must be non-null, so this is only usable while the fragment is
     * attached.
     */
    static void initPermissonWithPermissionCheck(MineFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_INITPERMISSON)) {
            target.initPermisson();
        } else {
            target.requestPermissions(PERMISSION_INITPERMISSON, REQUEST_INITPERMISSON);
        }
    }

    static void onPermissionDeniedWithPermissionCheck(MineFragment target) {
        if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_ONPERMISSIONDENIED)) {
            target.onPermissionDenied();
        } else {
            target.requestPermissions(PERMISSION_ONPERMISSIONDENIED, REQUEST_ONPERMISSIONDENIED);
        }
    }

    static void onRequestPermissionsResult(MineFragment target, int requestCode, int[] grantResults) {
        // Unknown request codes fall through to default and are ignored.
        switch (requestCode) {
            case REQUEST_INITPERMISSON:
                // Denial or a cancelled request, which gives an empty grant array, calls the denied
                // callback.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.initPermisson();
                } else {
                    target.onPermissionDenied();
                }
                break;
            case REQUEST_ONPERMISSIONDENIED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
